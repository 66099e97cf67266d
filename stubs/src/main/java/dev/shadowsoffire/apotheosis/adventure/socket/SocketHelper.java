package dev.shadowsoffire.apotheosis.adventure.socket;

import net.minecraft.world.item.ItemStack;

/** Stand-in for Apotheosis' SocketHelper: a stack's tag holds its sockets. */
public final class SocketHelper {
    private SocketHelper() {
    }

    public static void setSockets(ItemStack stack, int sockets) {
        stack.tag.put("sockets", sockets);
    }
}
