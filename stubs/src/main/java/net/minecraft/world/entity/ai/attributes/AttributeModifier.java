package net.minecraft.world.entity.ai.attributes;

/** Stand-in for Minecraft's AttributeModifier. */
public class AttributeModifier {
}
