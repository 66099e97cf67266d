package dev.shadowsoffire.apotheosis.adventure.loot;

/** Stand-in for Apotheosis' LootRarity, ordered by ordinal. */
public record LootRarity(String id, int ordinal) {
}
