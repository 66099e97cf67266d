package dev.shadowsoffire.apotheosis.adventure.socket.gem;

import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;
import dev.shadowsoffire.placebo.reload.DynamicRegistry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Apotheosis' GemRegistry: a gem stack's tag holds its gem and rarity. */
public class GemRegistry extends DynamicRegistry<Gem> {
    public static final GemRegistry INSTANCE = new GemRegistry();

    public static ItemStack createGemStack(Gem gem, LootRarity rarity) {
        var stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("apotheosis", "gem")));
        // Puts the Gem and rarity objects themselves in the tag; Apotheosis writes their ids into
        // the stack's NBT.
        stack.tag.put("gem", gem);
        stack.tag.put("rarity", rarity);
        return stack;
    }
}
