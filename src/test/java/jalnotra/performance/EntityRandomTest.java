/*
 * Checks that a sorcerer's offers and a zealot's weapon are drawn from the entity's own random
 * when they are made off the server thread, with the level's random left alone, while on the
 * server thread the level's random still draws. Each random gets its own seed, and the results are
 * compared with runs whose level random has the seed expected to be read.
 */
package jalnotra.performance;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.k1sak1.goetyawaken.common.entities.ally.illager.SorcererServant;
import com.qiuyue.goetyominous.common.entities.hostile.cultists.Zealot;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class EntityRandomTest {
    /**
     * Built on a common-pool thread, so m_18695_ is false on the test thread and levels of this
     * server count as off-thread.
     */
    private static final MinecraftServer OTHER_THREAD = CompletableFuture.supplyAsync(MinecraftServer::new).join();

    // The offers of a servant whose level random and own random have these seeds.
    private static List<String> offers(MinecraftServer server, long levelSeed, long entitySeed) {
        var level = new Level(server, new RandomSource(levelSeed));
        var servant = new SorcererServant(level, new RandomSource(entitySeed));
        servant.generateOffers();
        if (server == OTHER_THREAD)
            assertEquals(new RandomSource(levelSeed).nextLong(), level.f_46441_.nextLong());
        return servant.offers;
    }

    @Test
    void sorcererTradesUseTheEntityRandomOnlyOffTheServerThread() {
        // Off-thread, level seed 1 and entity seed 2 must match a level seeded 2, the entity's
        // seed; a server built on this thread, like no server, keeps level seed 1.
        assertEquals(offers(null, 2, 3), offers(OTHER_THREAD, 1, 2));
        assertEquals(offers(null, 1, 3), offers(new MinecraftServer(), 1, 2));
    }

    @Test
    void zealotEquipmentUsesTheEntityRandomOffTheServerThread() {
        var level = new Level(OTHER_THREAD, new RandomSource(1));
        var zealot = new Zealot(level, new RandomSource(2));
        zealot.populateDefaultEquipmentSlots(new DifficultyInstance());
        // Expected weapon: drawn from a level random seeded 2, the off-thread zealot's own seed.
        var expected = new Zealot(new Level(null, new RandomSource(2)), new RandomSource(3));
        expected.populateDefaultEquipmentSlots(new DifficultyInstance());
        assertEquals(expected.weapon, zealot.weapon);
        assertEquals(new RandomSource(1).nextLong(), level.f_46441_.nextLong());
    }
}
