package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's DefaultedRegistry: an id's value is made when first looked up. */
public class DefaultedRegistry<T> {
    private final Map<ResourceLocation, T> values = new HashMap<>();
    private final Supplier<T> factory;

    public DefaultedRegistry(Supplier<T> factory) {
        this.factory = factory;
    }

    public synchronized T m_7745_(ResourceLocation id) {
        return values.computeIfAbsent(id, key -> factory.get());
    }
}
