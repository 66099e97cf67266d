/*
 * Unlike Minecraft's ItemStack, this stub keeps no stack count.
 */
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's ItemStack: an item and its tag. f_41583_ is empty. */
public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    public final Map<String, Object> tag = new HashMap<>();
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_41619_() {
        return item == null;
    }

    public ItemStack m_41777_() {
        var copy = new ItemStack(item);
        copy.tag.putAll(tag);
        return copy;
    }
}
