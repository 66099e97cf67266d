package mezz.jei.api.constants;

import net.minecraft.world.item.ItemStack;

/** Stand-in for JEI's VanillaTypes: a type is its ingredients' class. */
public final class VanillaTypes {
    public static final Class<ItemStack> ITEM_STACK = ItemStack.class;

    private VanillaTypes() {
    }
}
