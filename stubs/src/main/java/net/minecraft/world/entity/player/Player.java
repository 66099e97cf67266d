package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Player, with the attachments that mods sync to it. */
public class Player extends LivingEntity {
    public final Map<String, String> attachments = new HashMap<>();

    public Player(Level level, RandomSource random) {
        super(level, random);
    }
}
