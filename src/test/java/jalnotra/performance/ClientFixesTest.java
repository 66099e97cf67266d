/*
 * Checks three client-side fixes: attachment packets handled with no player, quest panels built
 * with no quest, and a tooltip callback made synchronized. The first two tests call the handlers
 * directly and check the result after the mixins are woven in. The third reads
 * AttributesLibClient's bytes with ASM, alters the callback, runs the mixin plugin's postApply and
 * looks for the synchronized flag. Each Minecraft built becomes the client that m_91087_ returns,
 * and the thread that built it becomes its own thread, so here the test thread is the client
 * thread.
 */
package jalnotra.performance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.stream.Stream;

import cn.leolezury.eternalstarlight.common.network.SyncAttachmentsPacket;
import dev.ftb.mods.ftbquests.client.gui.quests.ViewQuestPanel;
import dev.ftb.mods.ftbquests.quest.Quest;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

class ClientFixesTest {
    private static final String TARGET = "dev.shadowsoffire.attributeslib.client.AttributesLibClient";
    private static final String MIXIN = "jalnotra.performance.mixin.LodestoneTooltipMixin";

    @Test
    void attachmentsWithNoPlayerGoToTheLocalPlayerOnTheClientThread() {
        var client = new Minecraft();
        var packet = new SyncAttachmentsPacket(Map.of("mana", "3"));
        var player = new Player(null, null);
        // A non-null player receives the packet's attachments as given.
        packet.handle(player);
        assertEquals(Map.of("mana", "3"), player.attachments);
        client.f_91074_ = new Player(null, null);
        // From a common-pool thread, off the client thread, a packet with no player must leave the
        // local player untouched by the time the call returns.
        CompletableFuture.runAsync(() -> packet.handle(null)).join();
        assertTrue(client.f_91074_.attachments.isEmpty());
        // On the thread that built the client, the same packet fills the local player.
        packet.handle(null);
        assertEquals(Map.of("mana", "3"), client.f_91074_.attachments);
        // With no local player, handling a packet with no player must return without throwing.
        client.f_91074_ = null;
        packet.handle(null);
    }

    @Test
    void questPanelWithNoQuestAddsNothingAndShrinks() {
        var panel = new ViewQuestPanel(new Quest(List.of("kill", "craft")));
        panel.addWidgets();
        assertEquals(2, panel.widgets.size());
        // A null quest must add no rows and leave the panel at -1,-1 with a size of 1 by 1.
        var empty = new ViewQuestPanel(null);
        empty.addWidgets();
        assertTrue(empty.widgets.isEmpty());
        assertEquals(List.of(-1, -1, 1, 1), List.of(empty.posX, empty.posY, empty.width, empty.height));
    }

    // Changes the callback, runs postApply and tells whether a method came out synchronized.
    private static boolean postApply(String target, String mixin, Consumer<MethodNode> change, ClassNode node)
            throws Exception {
        // Flags 0 make the reader skip nothing, so the node keeps code, frames and debug info as
        // read.
        new ClassReader(TARGET).accept(node, 0);
        // Only the method named lambda$applyTextFor$6 is changed; every other method stays as it
        // was read.
        node.methods.stream().filter(method -> method.name.equals("lambda$applyTextFor$6")).forEach(change);
        new HRFixesMixinPlugin().postApply(target, node, mixin, null);
        // The check looks at every method in the class, not only the callback.
        return node.methods.stream().anyMatch(method -> (method.access & Opcodes.ACC_SYNCHRONIZED) != 0);
    }

    @Test
    void tooltipCallbackIsSynchronizedOnlyInItsAuditedShape() throws Exception {
        var node = new ClassNode();
        // The callback left as read is the accepted shape.
        postApply(TARGET, MIXIN, method -> { }, node);
        // ClassWriter(0) computes neither maxs nor frames, so it writes the values that postApply
        // left in the node.
        var writer = new ClassWriter(0);
        node.accept(writer);
        var bytes = writer.toByteArray();
        // Loading the bytes in a fresh loader makes the JVM parse the changed class, and the null
        // name lets it take the name from the bytes, so reflection can confirm that the flag
        // survived the write.
        var type = new ClassLoader() {
            Class<?> define() {
                return defineClass(null, bytes, 0, bytes.length);
            }
        }.define();
        assertTrue(Stream.of(type.getDeclaredMethods())
                .anyMatch(method -> Modifier.isSynchronized(method.getModifiers())));
        // A non-static callback, a renamed one and a different mixin name must each leave the
        // class without a synchronized method.
        assertFalse(postApply(TARGET, MIXIN, method -> method.access &= ~Opcodes.ACC_STATIC, new ClassNode()));
        assertFalse(postApply(TARGET, MIXIN, method -> method.name = "renamed", new ClassNode()));
        assertFalse(postApply(TARGET, MIXIN + "2", method -> { }, new ClassNode()));
    }
}
