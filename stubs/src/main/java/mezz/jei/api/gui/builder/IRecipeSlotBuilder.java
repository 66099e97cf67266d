package mezz.jei.api.gui.builder;

/** Stand-in for JEI's IRecipeSlotBuilder. */
public interface IRecipeSlotBuilder extends IIngredientAcceptor<IRecipeSlotBuilder> {
}
