/*
 * Picks a RandomSource: the entity's m_217043_ when the level's server exists and m_18695_ returns
 * false, otherwise the level's f_46441_.
 */
package jalnotra.performance;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public final class WorldgenRandom {
    private WorldgenRandom() {
    }

    public static RandomSource forEntity(LivingEntity entity, Level level) {
        MinecraftServer server = level.m_7654_();
        return server != null && !server.m_18695_() ? entity.m_217043_() : level.f_46441_;
    }
}
