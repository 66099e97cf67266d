/*
 * Swaps the random source the zealot reads while choosing its default equipment. The level's
 * random field, read inside populateDefaultEquipmentSlots, is replaced by a source that
 * WorldgenRandom derives for this entity and level.
 */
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
 * Replaces the level's random source used for the zealot's default equipment
 * with one obtained from WorldgenRandom for this entity.
 */
@Mixin(targets = "com.qiuyue.goetyominous.common.entities.hostile.cultists.Zealot", remap = false)
@Pseudo
public abstract class ZealotWorldgenRandomMixin {
    /**
     * require and allow of 1 demand exactly one matching read of the level's random field in that
     * method. Zero or several matches make the mixin fail.
     */
    @Redirect(
            method = "populateDefaultEquipmentSlots(Lnet/minecraft/world/DifficultyInstance;)V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/world/level/Level;f_46441_:Lnet/minecraft/util/RandomSource;", opcode = org.objectweb.asm.Opcodes.GETFIELD),
            require = 1,
            allow = 1,
            remap = false)
    private RandomSource jalnotra$equipmentRandom(Level level) {
        // The cast goes through Object because the mixin class is not a LivingEntity at compile
        // time. At runtime this is the zealot instance.
        return WorldgenRandom.forEntity((LivingEntity) (Object) this, level);
    }
}
