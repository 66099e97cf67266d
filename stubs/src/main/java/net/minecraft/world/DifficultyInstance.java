package net.minecraft.world;

/**
 * Stand-in for Minecraft's DifficultyInstance, which equipment rolls take.
 */
public class DifficultyInstance {
}
