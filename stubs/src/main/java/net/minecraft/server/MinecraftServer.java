package net.minecraft.server;

import net.minecraft.util.thread.BlockableEventLoop;

/** Stand-in for Minecraft's MinecraftServer. */
public class MinecraftServer extends BlockableEventLoop {
}
