package dev.shadowsoffire.apotheosis.adventure.compat;

import mezz.jei.api.IModPlugin;

/** Stand-in for Apotheosis' JEI plugin. */
public class AdventureJEIPlugin implements IModPlugin {
}
