package mezz.jei.api;

import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;

/** Stand-in for JEI's IModPlugin. */
public interface IModPlugin {
    /**
     * JEI's IModPlugin also declares an abstract getPluginUid, which this one lacks.
     */
    default void registerVanillaCategoryExtensions(IVanillaCategoryExtensionRegistration registration) {
    }
}
