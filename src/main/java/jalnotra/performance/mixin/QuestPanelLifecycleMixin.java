package jalnotra.performance.mixin;

import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftbquests.client.gui.quests.ViewQuestPanel;
import dev.ftb.mods.ftbquests.quest.Quest;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips widget setup for a quest panel that has no quest.
 */
@Mixin(value = ViewQuestPanel.class, priority = 500, remap = false)
@Pseudo
public abstract class QuestPanelLifecycleMixin {
    @Shadow
    private Quest quest;

    @Inject(
            method = "addWidgets()V",
            at = @At("HEAD"),
            cancellable = true,
            require = 1,
            remap = false)
    private void hrFixes$emptyQuestPanel(CallbackInfo callback) {
        // A panel with a quest builds its widgets as usual.
        if (this.quest != null) {
            return;
        }

        // The cast holds because this class is applied to ViewQuestPanel, which is a Widget at
        // runtime.
        Widget panel = (Widget) (Object) this;
        // Shrink the panel to a 1x1 off-screen area and add no widgets.
        panel.setPosAndSize(-1, -1, 1, 1);
        // The original addWidgets never runs while quest is null.
        callback.cancel();
    }
}
