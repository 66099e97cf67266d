package jalnotra.performance.mixin;

import cn.leolezury.eternalstarlight.common.network.SyncAttachmentsPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When the attachment sync packet is handled without a player, retries the
 * handler with the local client player if called on the client thread.
 */
@Mixin(value = SyncAttachmentsPacket.class, remap = false)
@Pseudo
public abstract class AttachmentClientMixin {
    @Inject(
            method = "handle(Lnet/minecraft/world/entity/player/Player;)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 1,
            remap = false)
    private void jalnotra$clientPlayer(Player player, CallbackInfo callback) {
        // With a real player, the original handler runs unchanged.
        if (player != null) {
            return;
        }
        Minecraft client = Minecraft.m_91087_();
        // The retry passes a non-null player, so it re-enters this injector, which returns at
        // once. Off the client thread, or with no local player, the packet is dropped.
        if (client.m_18695_() && client.f_91074_ != null) {
            ((SyncAttachmentsPacket) (Object) this).handle(client.f_91074_);
        }
        // A null player never reaches the original handler.
        callback.cancel();
    }
}
