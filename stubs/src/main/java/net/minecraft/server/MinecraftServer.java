package net.minecraft.server;

import net.minecraft.util.thread.BlockableEventLoop;

/**
 * Stand-in for Minecraft's MinecraftServer: its own thread is the one that created it.
 */
public class MinecraftServer extends BlockableEventLoop {
}
