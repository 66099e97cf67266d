/*
 * Holds mods only; Forge's list also holds mod files.
 */
package net.minecraftforge.fml.loading;

import java.util.List;

import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

/** Stand-in for Forge's LoadingModList: the mods found, or null before loading. */
public final class LoadingModList {
    private static LoadingModList instance;
    private final List<ModInfo> mods;

    public LoadingModList(List<ModInfo> mods) {
        this.mods = List.copyOf(mods);
    }

    public static LoadingModList get() {
        return instance;
    }

    public static void set(LoadingModList modList) {
        instance = modList;
    }

    public List<ModInfo> getMods() {
        return mods;
    }
}
