package net.minecraft.resources;

/** Stand-in for Minecraft's ResourceLocation. */
public record ResourceLocation(String namespace, String path) {
}
