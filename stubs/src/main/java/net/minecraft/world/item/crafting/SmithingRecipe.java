package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's SmithingRecipe: template, base and addition in slots 0, 1 and 2. */
public interface SmithingRecipe {
    boolean m_5818_(SimpleContainer container, Level level);

    ItemStack m_5874_(SimpleContainer container, RegistryAccess registries);
}
