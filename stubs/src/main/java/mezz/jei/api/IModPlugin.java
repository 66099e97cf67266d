package mezz.jei.api;

import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;

/**
 * Stand-in for JEI's IModPlugin: a plugin registers extensions of the vanilla categories.
 */
public interface IModPlugin {
    default void registerVanillaCategoryExtensions(IVanillaCategoryExtensionRegistration registration) {
    }
}
