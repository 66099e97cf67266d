package com.qiuyue.goetyominous.common.entities.hostile.cultists;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Stand-in for Goety Ominous' Zealot: its level's random draws its weapon. */
public class Zealot extends LivingEntity {
    private static final List<String> WEAPONS = List.of("iron_sword", "iron_axe", "crossbow", "dagger");
    public String weapon;

    public Zealot(Level level, RandomSource random) {
        super(level, random);
    }

    /**
     * Takes no RandomSource, unlike Minecraft's Mob, whose populateDefaultEquipmentSlots also
     * takes one.
     */
    public void populateDefaultEquipmentSlots(DifficultyInstance difficulty) {
        weapon = WEAPONS.get(m_9236_().f_46441_.m_188503_(WEAPONS.size()));
    }
}
