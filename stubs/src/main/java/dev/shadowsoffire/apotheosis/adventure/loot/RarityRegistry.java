package dev.shadowsoffire.apotheosis.adventure.loot;

import dev.shadowsoffire.placebo.reload.DynamicRegistry;

/** Stand-in for Apotheosis' RarityRegistry. */
public class RarityRegistry extends DynamicRegistry<LootRarity> {
    public static final RarityRegistry INSTANCE = new RarityRegistry();
}
