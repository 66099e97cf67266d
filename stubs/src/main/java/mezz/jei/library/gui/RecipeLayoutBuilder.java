package mezz.jei.library.gui;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IIngredientAcceptor;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;

/** Stand-in for JEI's recipe layout builder: keeps its slots and focus links. */
public class RecipeLayoutBuilder implements IRecipeLayoutBuilder {
    public final List<RecipeSlot> slots = new ArrayList<>();
    public final List<List<IIngredientAcceptor<?>>> focusLinks = new ArrayList<>();

    /**
     * Takes no role or position and draws nothing, unlike JEI's addSlot(role, x, y).
     */
    public RecipeSlot addSlot() {
        var slot = new RecipeSlot();
        slots.add(slot);
        return slot;
    }

    public void createFocusLink(IIngredientAcceptor<?>... linked) {
        focusLinks.add(List.of(linked));
    }
}
