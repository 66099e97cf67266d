package net.minecraftforge.fml.loading;

import java.util.Collection;

import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;

/** Stand-in for Forge's Mixin platform agent: the game is a client. */
public final class MixinPlatformAgentForge extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
    public void init() {
    }

    /**
     * Always CLIENT here; Forge gives SERVER on a dedicated server.
     */
    public String getSideName() {
        return "CLIENT";
    }

    public Collection<IContainerHandle> getMixinContainers() {
        return null;
    }
}
