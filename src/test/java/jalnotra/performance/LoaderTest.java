/*
 * Checks what the loader and the mixin plugin decide from the mod list: that this mod is listed
 * and its mod class is created, which mixins apply to which target classes and mod versions, and
 * when the structurify overlap is disabled. The with helper swaps the global LoadingModList for a
 * made-up one only while its answer runs. Each case therefore sees the list it chose, and later
 * code sees the launched list again.
 */
package jalnotra.performance;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.junit.jupiter.api.Test;

class LoaderTest {
    private static final String SORCERER = "com.k1sak1.goetyawaken.common.entities.ally.illager.SorcererServant";

    /**
     * Its generateOffers reads the level random twice, a shape the sorcerer mixin is expected to
     * refuse.
     */
    static class TwoReads {
        Level level;

        void generateOffers() {
            level.f_46441_.setSeed(level.f_46441_.nextLong());
        }
    }

    // Answers with the mod list replaced by these ids and versions, or by none for null.
    private static boolean with(BooleanSupplier answer, String... mods) {
        var launched = LoadingModList.get();
        var list = new ArrayList<ModInfo>();
        for (var i = 0; mods != null && i < mods.length; i += 2)
            list.add(new ModInfo(mods[i], new DefaultArtifactVersion(mods[i + 1])));
        // No varargs gives an empty list, while an explicit null array gives no list at all; the
        // test checks these two cases separately.
        LoadingModList.set(mods == null ? null : new LoadingModList(list));
        try {
            return answer.getAsBoolean();
        } finally {
            // Restoring the list in finally keeps the launched list in place even when the answer
            // throws.
            LoadingModList.set(launched);
        }
    }

    private static boolean apply(String target, String mixin) {
        // Adds the mixin package, so tests name mixins by their simple names.
        return new HRFixesMixinPlugin().shouldApplyMixin(target, "jalnotra.performance.mixin." + mixin);
    }

    @Test
    void loaderListsTheModAndCreatesItsModClass() {
        assertTrue(LoadingModList.get().getMods().stream().anyMatch(mod -> mod.getModId()
                .equals("jalnotra_performance_compat") && mod.getVersion().toString().equals("1.0.0")));
        assertInstanceOf(PerformanceCompat.class, FMLLoader.MODS.get("jalnotra_performance_compat"));
    }

    @Test
    void mixinsApplyOnlyToTheListedVersionsAndShapes() {
        assertTrue(apply(SORCERER, "SorcererWorldgenRandomMixin"));
        assertTrue(apply("dev.ftb.mods.ftbquests.client.gui.quests.ViewQuestPanel", "QuestPanelLifecycleMixin"));
        // The stand-in's bytes are not those that the fingerprint names.
        assertFalse(apply("dev.shadowsoffire.attributeslib.client.AttributesLibClient", "LodestoneTooltipMixin"));
        assertFalse(apply(SORCERER, "UnknownMixin"));
        assertFalse(apply(SORCERER, "AttachmentClientMixin"));
        assertFalse(apply(TwoReads.class.getName(), "SorcererWorldgenRandomMixin"));
        assertFalse(with(() -> apply(SORCERER, "SorcererWorldgenRandomMixin"), "goetyawaken", "1.3.9.5"));
        assertFalse(with(() -> apply(SORCERER, "SorcererWorldgenRandomMixin")));
        assertFalse(with(() -> apply(SORCERER, "SorcererWorldgenRandomMixin"), (String[]) null));
    }

    @Test
    void overlapIsDisabledOnlyForListedVersionsOfBothMods() {
        // With the launched list the overlap stays enabled; it is disabled for structurify 2.0.42
        // alongside collections_of_optimizations 6.5, but not for 2.0.44.
        assertFalse(HRFixesMixinPlugin.shouldDisableStructurifyOverlap());
        assertTrue(with(HRFixesMixinPlugin::shouldDisableStructurifyOverlap,
                "collections_of_optimizations", "6.5", "structurify", "2.0.42"));
        assertFalse(with(HRFixesMixinPlugin::shouldDisableStructurifyOverlap,
                "collections_of_optimizations", "6.5", "structurify", "2.0.44"));
    }
}
