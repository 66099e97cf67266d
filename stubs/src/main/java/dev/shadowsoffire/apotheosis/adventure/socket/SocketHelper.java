package dev.shadowsoffire.apotheosis.adventure.socket;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for Apotheosis' SocketHelper: a stack's socket count and the gems socketed in it.
 */
public final class SocketHelper {
    private SocketHelper() {
    }

    public static void setSockets(ItemStack stack, int sockets) {
        stack.tag.put("sockets", sockets);
    }

    public static int getSockets(ItemStack stack) {
        return (int) stack.tag.getOrDefault("sockets", 0);
    }

    @SuppressWarnings("unchecked")
    public static List<ItemStack> getGems(ItemStack stack) {
        return (List<ItemStack>) stack.tag.getOrDefault("gems", List.of());
    }
}
