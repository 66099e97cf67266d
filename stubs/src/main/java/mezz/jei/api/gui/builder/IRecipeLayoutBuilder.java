package mezz.jei.api.gui.builder;

/**
 * Stand-in for JEI's IRecipeLayoutBuilder: adds slots and links slots that cycle together.
 */
public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addSlot();

    void createFocusLink(IIngredientAcceptor<?>... slots);
}
