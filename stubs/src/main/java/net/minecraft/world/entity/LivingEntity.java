package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's LivingEntity: its level and its own random. */
public class LivingEntity {
    private final Level level;
    private final RandomSource random;

    public LivingEntity(Level level, RandomSource random) {
        this.level = level;
        this.random = random;
    }

    public Level m_9236_() {
        return level;
    }

    public RandomSource m_217043_() {
        return random;
    }
}
