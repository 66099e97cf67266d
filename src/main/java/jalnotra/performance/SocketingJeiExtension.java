/*
 * Fills JEI's smithing layout for socketing recipes with example base, gem and output stacks, and
 * recomputes the output for whichever pair JEI is showing. setBase, setAddition and setOutput each
 * call examples, which returns one cached list, so the three slot lists stay index-aligned. The
 * cache is rebuilt when the client level object or the ordered contents of the gem or rarity
 * registries change. onDisplayedIngredientsUpdate then overrides the output slot with result for
 * the base and gem on display.
 */
package jalnotra.performance;

import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;
import dev.shadowsoffire.apotheosis.adventure.loot.RarityRegistry;
import dev.shadowsoffire.apotheosis.adventure.socket.SocketHelper;
import dev.shadowsoffire.apotheosis.adventure.socket.SocketingRecipe;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.Gem;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IIngredientAcceptor;
import mezz.jei.api.gui.ingredient.IRecipeSlotDrawable;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.extensions.vanilla.smithing.ISmithingCategoryExtension;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public final class SocketingJeiExtension implements ISmithingCategoryExtension<SocketingRecipe> {
    private record Example(ItemStack base, ItemStack gem, ItemStack output) {
    }

    private List<Gem> previousGems = List.of();
    private List<LootRarity> previousRarities = List.of();
    /**
     * Held weakly so the cache does not keep an old level reachable; the initial or a cleared
     * reference yields null, which compares equal to a null current level.
     */
    private WeakReference<Object> previousLevel = new WeakReference<>(null);
    private List<Example> examples = List.of();

    private static List<ItemStack> bases() {
        var output = new ArrayList<ItemStack>();
        for (var resource : List.of("diamond_helmet", "diamond_chestplate", "diamond_leggings", "diamond_boots",
                "diamond_sword", "diamond_pickaxe", "diamond_axe", "diamond_shovel", "bow", "crossbow", "trident",
                "shield")) {
            // Each id is looked up in the minecraft namespace and the new stack gets one socket,
            // so every call returns fresh stacks.
            var item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("minecraft", resource));
            var stack = new ItemStack(item);
            SocketHelper.setSockets(stack, 1);
            output.add(stack);
        }
        return output;
    }

    private List<Example> examples(SocketingRecipe recipe) {
        var minecraft = Minecraft.m_91087_();
        var level = minecraft.f_91073_;
        // Registry values are copied so the later equals checks compare fixed, ordered snapshots.
        var gems = List.copyOf(GemRegistry.INSTANCE.getValues());
        var rarities = List.copyOf(RarityRegistry.INSTANCE.getValues());
        if (previousLevel.get() != level || !previousGems.equals(gems) || !previousRarities.equals(rarities)) {
            var rebuilt = new ArrayList<Example>();
            for (var gem : gems)
                for (var rarity : rarities)
                    if (gem.clamp(rarity) == rarity) {
                        var gemStack = GemRegistry.createGemStack(gem, rarity);
                        // Bases are tried in list order and the first whose result is not m_41619_
                        // is kept, so each pair adds at most one example and pairs with no working
                        // base are dropped.
                        for (var base : bases()) {
                            var result = result(recipe, base, gemStack);
                            if (!result.m_41619_()) {
                                rebuilt.add(new Example(base, gemStack, result));
                                break;
                            }
                        }
                    }
            examples = List.copyOf(rebuilt);
            previousGems = gems;
            previousRarities = rarities;
            previousLevel = new WeakReference<>(level);
        }
        return examples;
    }

    private static ItemStack result(SocketingRecipe recipe, ItemStack base, ItemStack gem) {
        var level = Minecraft.m_91087_().f_91073_;
        // Without a client level, or with either stack m_41619_, f_41583_ is returned and the
        // recipe is not evaluated.
        if (level == null || base.m_41619_() || gem.m_41619_())
            return ItemStack.f_41583_;

        // Slots are filled in order with f_41583_, the base, then the gem; an output is produced
        // only when m_5818_ accepts the container.
        var container = new SimpleContainer(ItemStack.f_41583_, base, gem);
        return recipe.m_5818_(container, level) ? recipe.m_5874_(container, level.m_9598_())
                : ItemStack.f_41583_;
    }

    /**
     * Adds nothing, so the template slot has no ingredients.
     */
    public <T extends IIngredientAcceptor<T>> void setTemplate(SocketingRecipe recipe, T template) {
    }

    public <T extends IIngredientAcceptor<T>> void setBase(SocketingRecipe recipe, T base) {
        base.addItemStacks(examples(recipe).stream().map(Example::base).toList());
    }

    public <T extends IIngredientAcceptor<T>> void setAddition(SocketingRecipe recipe, T addition) {
        addition.addItemStacks(examples(recipe).stream().map(Example::gem).toList());
    }

    public <T extends IIngredientAcceptor<T>> void setOutput(SocketingRecipe recipe, T output) {
        output.addItemStacks(examples(recipe).stream().map(Example::output).toList());
    }

    public void onDisplayedIngredientsUpdate(SocketingRecipe recipe, IRecipeSlotDrawable template,
            IRecipeSlotDrawable base, IRecipeSlotDrawable addition, IRecipeSlotDrawable output,
            IFocusGroup focuses) {
        // A slot with nothing on display falls back to f_41583_, which result turns into f_41583_
        // without evaluating the recipe.
        var currentBase = base.getDisplayedIngredient(VanillaTypes.ITEM_STACK).orElse(ItemStack.f_41583_);
        var currentGem = addition.getDisplayedIngredient(VanillaTypes.ITEM_STACK).orElse(ItemStack.f_41583_);
        var current = result(recipe, currentBase, currentGem);
        // The override replaces the cycled outputs, so the output shown matches the displayed
        // pair; nothing is listed when the result's m_41619_ is true.
        output.createDisplayOverrides()
                .addItemStacks(current.m_41619_() ? List.of() : List.of(current));
    }
}
