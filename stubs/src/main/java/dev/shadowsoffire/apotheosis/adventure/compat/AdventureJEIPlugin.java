package dev.shadowsoffire.apotheosis.adventure.compat;

import mezz.jei.api.IModPlugin;

/**
 * Stand-in for Apotheosis' JEI plugin, which registers no smithing extension of its own.
 */
public class AdventureJEIPlugin implements IModPlugin {
}
