package jalnotra.performance.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

/**
 * Targets AttributesLibClient without adding any injections.
 */
@Mixin(
        targets = "dev.shadowsoffire.attributeslib.client.AttributesLibClient",
        priority = 500,
        remap = false)
@Pseudo
public abstract class LodestoneTooltipMixin {}
