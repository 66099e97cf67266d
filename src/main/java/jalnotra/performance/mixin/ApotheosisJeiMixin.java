/*
 * Adds a registration step to Apotheosis's adventure JEI plugin. The step attaches a socketing
 * extension to JEI's vanilla smithing category, so socketing recipes can be shown there.
 */
package jalnotra.performance.mixin;

import dev.shadowsoffire.apotheosis.adventure.compat.AdventureJEIPlugin;
import dev.shadowsoffire.apotheosis.adventure.socket.SocketingRecipe;

import jalnotra.performance.SocketingJeiExtension;

import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

/**
 * Registers a JEI smithing category extension for Apotheosis socketing
 * recipes.
 */
@Mixin(value = AdventureJEIPlugin.class, remap = false)
@Pseudo
public abstract class ApotheosisJeiMixin {
    public void registerVanillaCategoryExtensions(
            IVanillaCategoryExtensionRegistration registration) {
        // The extension is keyed on SocketingRecipe.class, so it covers recipes of that class in
        // the smithing category. A new SocketingJeiExtension is created on each call.
        registration
                .getSmithingCategory()
                .addExtension(SocketingRecipe.class, new SocketingJeiExtension());
    }
}
