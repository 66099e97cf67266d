package net.minecraft.core;

/**
 * Stand-in for Minecraft's RegistryAccess, which recipes take when they assemble.
 */
public class RegistryAccess {
}
