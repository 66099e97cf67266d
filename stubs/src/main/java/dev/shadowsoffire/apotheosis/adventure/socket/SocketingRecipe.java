package dev.shadowsoffire.apotheosis.adventure.socket;

import java.util.ArrayList;
import java.util.List;

import dev.shadowsoffire.apotheosis.adventure.socket.gem.Gem;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;

/** Stand-in for Apotheosis' SocketingRecipe: a gem goes in a free socket of a base it fits. */
public class SocketingRecipe implements SmithingRecipe {
    private static List<?> gems(ItemStack stack) {
        return (List<?>) stack.tag.getOrDefault("gems", List.of());
    }

    public boolean m_5818_(SimpleContainer container, Level level) {
        var base = container.m_8020_(1);
        return container.m_8020_(2).tag.get("gem") instanceof Gem gem && gem.canApplyTo(base)
                && gems(base).size() < (int) base.tag.getOrDefault("sockets", 0);
    }

    public ItemStack m_5874_(SimpleContainer container, RegistryAccess registries) {
        var result = container.m_8020_(1).m_41777_();
        var gems = new ArrayList<Object>(gems(result));
        gems.add(container.m_8020_(2));
        result.tag.put("gems", gems);
        return result;
    }
}
