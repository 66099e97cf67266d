package mezz.jei.library.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotDrawable;

import net.minecraft.world.item.ItemStack;

/** Stand-in for JEI's recipe slot: shows its stack at index shown, or its overrides' first. */
public class RecipeSlot implements IRecipeSlotBuilder, IRecipeSlotDrawable {
    public final List<ItemStack> stacks = new ArrayList<>();
    public int shown;
    public RecipeSlot overrides;

    public IRecipeSlotBuilder addItemStacks(List<ItemStack> added) {
        stacks.addAll(added);
        return this;
    }

    public <T> Optional<T> getDisplayedIngredient(Class<T> type) {
        var slot = overrides != null ? overrides : this;
        // Shows the stack at the public index shown; JEI cycles the shown ingredient over time.
        return slot.shown < slot.stacks.size() ? Optional.of(type.cast(slot.stacks.get(slot.shown)))
                : Optional.empty();
    }

    public RecipeSlot createDisplayOverrides() {
        return overrides = new RecipeSlot();
    }
}
