package jalnotra.performance.mixin;

import jalnotra.performance.WorldgenRandom;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Replaces the level's random source used when the sorcerer servant generates
 * its trade offers with one obtained from WorldgenRandom for this entity.
 */
@Mixin(targets = "com.k1sak1.goetyawaken.common.entities.ally.illager.SorcererServant", remap = false)
@Pseudo
public abstract class SorcererWorldgenRandomMixin {
    /**
     * require and allow are both 1, so exactly one read of level.random in generateOffers must
     * match, or the mixin fails to apply.
     */
    @Redirect(
            method = "generateOffers()V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/world/level/Level;f_46441_:Lnet/minecraft/util/RandomSource;", opcode = org.objectweb.asm.Opcodes.GETFIELD),
            require = 1,
            allow = 1,
            remap = false)
    private RandomSource jalnotra$tradeRandom(Level level) {
        // Each read of the level's random source in generateOffers gets the source WorldgenRandom
        // returns for this servant.
        return WorldgenRandom.forEntity((LivingEntity) (Object) this, level);
    }
}
