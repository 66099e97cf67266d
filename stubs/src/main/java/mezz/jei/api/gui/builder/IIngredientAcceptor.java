package mezz.jei.api.gui.builder;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/** Stand-in for JEI's IIngredientAcceptor: takes a slot's stacks. */
public interface IIngredientAcceptor<T extends IIngredientAcceptor<T>> {
    T addItemStacks(List<ItemStack> stacks);
}
