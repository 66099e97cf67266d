package net.minecraft.world.item;

/**
 * Stand-in for Minecraft's Item: one kind of item, known by its registry entry.
 */
public class Item {
}
