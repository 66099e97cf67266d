package cn.leolezury.eternalstarlight.common.network;

import java.util.Map;

import net.minecraft.world.entity.player.Player;

/** Stand-in for Eternal Starlight's SyncAttachmentsPacket: handling puts its attachments on the player. */
public class SyncAttachmentsPacket {
    private final Map<String, String> attachments;

    public SyncAttachmentsPacket(Map<String, String> attachments) {
        this.attachments = Map.copyOf(attachments);
    }

    public void handle(Player player) {
        player.attachments.putAll(attachments);
    }
}
