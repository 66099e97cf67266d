package dev.shadowsoffire.attributeslib.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** Stand-in for AttributesLib's client: the tooltip callback records a modifier by attribute. */
public class AttributesLibClient {
    private static void lambda$applyTextFor$6(Map<Attribute, List<AttributeModifier>> modifiers, Attribute attribute,
            AttributeModifier modifier) {
        modifiers.computeIfAbsent(attribute, key -> new ArrayList<>()).add(modifier);
    }
}
