package net.minecraft.client;

import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's client: the last one made, with its local player and level, null until set. */
public class Minecraft extends BlockableEventLoop {
    private static Minecraft instance;
    public Player f_91074_;
    public Level f_91073_;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }
}
