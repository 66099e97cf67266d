package dev.shadowsoffire.apotheosis.adventure.socket.gem;

import java.util.Set;

import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Apotheosis' Gem: it comes in rarities min to max and fits the items given. */
public class Gem {
    private final LootRarity min;
    private final LootRarity max;
    private final Set<Item> items;

    public Gem(LootRarity min, LootRarity max, Set<Item> items) {
        this.min = min;
        this.max = max;
        this.items = Set.copyOf(items);
    }

    public LootRarity clamp(LootRarity rarity) {
        return rarity.ordinal() < min.ordinal() ? min : rarity.ordinal() > max.ordinal() ? max : rarity;
    }

    public boolean canApplyTo(ItemStack stack) {
        return items.contains(stack.m_41720_());
    }
}
