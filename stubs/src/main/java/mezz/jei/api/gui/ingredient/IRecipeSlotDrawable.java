package mezz.jei.api.gui.ingredient;

import java.util.Optional;

import mezz.jei.api.gui.builder.IIngredientAcceptor;

/**
 * Stand-in for JEI's IRecipeSlotDrawable: the ingredient that a slot shows, and stacks shown in
 * place of its own.
 */
public interface IRecipeSlotDrawable {
    <T> Optional<T> getDisplayedIngredient(Class<T> type);

    IIngredientAcceptor<?> createDisplayOverrides();
}
