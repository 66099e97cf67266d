/*
 * Registers a Forge mod under id jalnotra_performance_compat; the class has no members.
 */
package jalnotra.performance;

import net.minecraftforge.fml.common.Mod;

@Mod("jalnotra_performance_compat")
public final class PerformanceCompat {
}
