package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

/** Stand-in for Minecraft's Level: its random, and its server, null on a client. */
public class Level {
    public final RandomSource f_46441_;
    private final MinecraftServer server;
    private final RegistryAccess registries = new RegistryAccess();

    public Level(MinecraftServer server, RandomSource random) {
        this.server = server;
        this.f_46441_ = random;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public RegistryAccess m_9598_() {
        return registries;
    }
}
