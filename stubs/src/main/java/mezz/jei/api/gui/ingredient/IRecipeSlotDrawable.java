package mezz.jei.api.gui.ingredient;

import java.util.Optional;

import mezz.jei.api.gui.builder.IIngredientAcceptor;

/** Stand-in for JEI's IRecipeSlotDrawable: what a slot shows, and stacks shown in its place. */
public interface IRecipeSlotDrawable {
    <T> Optional<T> getDisplayedIngredient(Class<T> type);

    IIngredientAcceptor<?> createDisplayOverrides();
}
