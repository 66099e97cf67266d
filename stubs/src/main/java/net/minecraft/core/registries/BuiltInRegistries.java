package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.world.item.Item;

/** Stand-in for Minecraft's BuiltInRegistries: the item registry. */
public final class BuiltInRegistries {
    public static final DefaultedRegistry<Item> f_257033_ = new DefaultedRegistry<>(Item::new);

    private BuiltInRegistries() {
    }
}
