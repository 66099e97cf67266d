package mezz.jei.api.recipe.category.extensions.vanilla.smithing;

import mezz.jei.api.gui.builder.IIngredientAcceptor;
import mezz.jei.api.gui.ingredient.IRecipeSlotDrawable;
import mezz.jei.api.recipe.IFocusGroup;

import net.minecraft.world.item.crafting.SmithingRecipe;

/** Stand-in for JEI's ISmithingCategoryExtension: fills the smithing slots. */
public interface ISmithingCategoryExtension<R extends SmithingRecipe> {
    <T extends IIngredientAcceptor<T>> void setTemplate(R recipe, T template);

    <T extends IIngredientAcceptor<T>> void setBase(R recipe, T base);

    <T extends IIngredientAcceptor<T>> void setAddition(R recipe, T addition);

    <T extends IIngredientAcceptor<T>> void setOutput(R recipe, T output);

    /**
     * Abstract here, so every extension must implement it; in JEI it is a default that does
     * nothing.
     */
    void onDisplayedIngredientsUpdate(R recipe, IRecipeSlotDrawable template, IRecipeSlotDrawable base,
            IRecipeSlotDrawable addition, IRecipeSlotDrawable output, IFocusGroup focuses);
}
