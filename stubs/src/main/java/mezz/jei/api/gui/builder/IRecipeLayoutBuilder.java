package mezz.jei.api.gui.builder;

/** Stand-in for JEI's IRecipeLayoutBuilder: adds slots and links them. */
public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addSlot();

    void createFocusLink(IIngredientAcceptor<?>... slots);
}
