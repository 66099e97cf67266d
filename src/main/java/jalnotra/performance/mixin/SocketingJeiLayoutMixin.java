/*
 * After JEI's smithing category lays out a recipe, this links the base, addition and output slots
 * when the recipe is an Apotheosis socketing recipe, so a focus on one slot narrows the others.
 * Every other smithing recipe keeps JEI's layout unchanged.
 */
package jalnotra.performance.mixin;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.extensions.vanilla.smithing.ISmithingCategoryExtension;
import mezz.jei.library.plugins.vanilla.anvil.SmithingRecipeCategory;

import net.minecraft.world.item.crafting.SmithingRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

/**
 * For Apotheosis socketing recipes, links the base, addition and output slots
 * of the JEI smithing layout so that focusing one updates the others.
 */
@Mixin(value = SmithingRecipeCategory.class, remap = false)
@Pseudo
public abstract class SocketingJeiLayoutMixin {
    /**
     * Injected at TAIL with CAPTURE_FAILHARD, so the captured locals must match setRecipe's locals
     * in order and type: the extension, then the template, base, addition and output slot
     * builders. A mismatch makes the injection fail rather than skip.
     */
    @Inject(
            method =
                    "setRecipe(Lmezz/jei/api/gui/builder/IRecipeLayoutBuilder;Lnet/minecraft/world/item/crafting/SmithingRecipe;Lmezz/jei/api/recipe/IFocusGroup;)V",
            at = @At("TAIL"),
            locals = LocalCapture.CAPTURE_FAILHARD,
            require = 1,
            remap = false)
    private void hrFixes$linkSocketExamples(
            IRecipeLayoutBuilder builder,
            SmithingRecipe recipe,
            IFocusGroup focuses,
            CallbackInfo callback,
            ISmithingCategoryExtension<?> extension,
            IRecipeSlotBuilder template,
            IRecipeSlotBuilder base,
            IRecipeSlotBuilder addition,
            IRecipeSlotBuilder output) {
        // The class is compared by its exact name instead of with instanceof, so this check needs
        // no compile-time reference to Apotheosis, and subclasses do not match.
        if (!recipe.getClass().getName()
                .equals("dev.shadowsoffire.apotheosis.adventure.socket.SocketingRecipe")) {
            return;
        }

        // Linking makes JEI cycle and filter the three slots together, so the base, addition and
        // output shown stay paired as one example.
        builder.createFocusLink(base, addition, output);
    }
}
