package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's SimpleContainer: a row of stacks. */
public class SimpleContainer {
    private final ItemStack[] items;

    public SimpleContainer(ItemStack... items) {
        this.items = items.clone();
    }

    public ItemStack m_8020_(int slot) {
        return items[slot];
    }
}
