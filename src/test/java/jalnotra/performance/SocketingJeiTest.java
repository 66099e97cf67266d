/*
 * Checks the JEI smithing view of socketing recipes after the Apotheosis plugin has extended the
 * smithing category. It looks at which examples fill the base, addition and output slots, how
 * those slots are linked, how the output follows the stacks shown and when the examples are
 * rebuilt. Each test gets a fresh category, recipe and client. setRecipe adds slots in the order
 * template, base, addition, output, so indexes 0 to 3 name them.
 */
package jalnotra.performance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import dev.shadowsoffire.apotheosis.adventure.compat.AdventureJEIPlugin;
import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;
import dev.shadowsoffire.apotheosis.adventure.loot.RarityRegistry;
import dev.shadowsoffire.apotheosis.adventure.socket.SocketingRecipe;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.Gem;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemRegistry;

import mezz.jei.api.IModPlugin;
import mezz.jei.library.gui.RecipeLayoutBuilder;
import mezz.jei.library.plugins.vanilla.anvil.SmithingRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class SocketingJeiTest {
    private static final List<LootRarity> RARITIES = List.of(new LootRarity("common", 0), new LootRarity("rare", 1),
            new LootRarity("epic", 2));
    private final SmithingRecipeCategory category = new SmithingRecipeCategory();
    private final SocketingRecipe recipe = new SocketingRecipe();
    private final Minecraft client = new Minecraft();

    static {
        // This runs after RARITIES is set because static initializers run in text order. The gems
        // are common to rare on a diamond sword, rare to epic on a bow, and common to epic on a
        // stick.
        RARITIES.forEach(RarityRegistry.INSTANCE::register);
        gem(0, 1, "diamond_sword");
        gem(1, 2, "bow");
        gem(0, 2, "stick");
    }

    // The woven plugin extends the smithing category, as JEI asks it to.
    SocketingJeiTest() {
        ((IModPlugin) new AdventureJEIPlugin()).registerVanillaCategoryExtensions(category);
        // A non-null client level is needed for any base examples, as the last step of
        // examplesFollowTheLevelAndTheGems shows.
        client.f_91073_ = new Level(null, null);
    }

    private static Item item(String name) {
        // The item registry makes each item on its first lookup and returns the same item
        // afterwards, so items compare by identity across calls.
        return BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("minecraft", name));
    }

    private static void gem(int min, int max, String item) {
        GemRegistry.INSTANCE.register(new Gem(RARITIES.get(min), RARITIES.get(max), Set.of(item(item))));
    }

    private RecipeLayoutBuilder layout(SocketingRecipe shown) {
        var builder = new RecipeLayoutBuilder();
        category.setRecipe(builder, shown, null);
        return builder;
    }

    private ItemStack firstBase() {
        var bases = layout(recipe).slots.get(1).stacks;
        // Null means there are no base examples at all.
        return bases.isEmpty() ? null : bases.get(0);
    }

    @Test
    void socketingRecipeShowsOneLinkedExamplePerAcceptedGemAndRarity() {
        var builder = layout(recipe);
        var slots = builder.slots;
        var gems = slots.get(2).stacks;
        // One focus link ties base, addition and output together, so the three slots move as one
        // in JEI.
        assertEquals(List.of(List.of(slots.get(1), slots.get(2), slots.get(3))), builder.focusLinks);
        // Four examples: the sword gem at common and rare, then the bow gem at rare and epic; none
        // of them uses a stick.
        assertEquals(List.of(item("diamond_sword"), item("diamond_sword"), item("bow"), item("bow")),
                slots.get(1).stacks.stream().map(ItemStack::m_41720_).toList());
        // Outputs line up with additions: output i holds exactly addition i in its gems tag.
        for (var i = 0; i < 4; i++)
            assertEquals(List.of(gems.get(i)), slots.get(3).stacks.get(i).tag.get("gems"));

        // The base at index 3 and the addition at index 2 both show a bow; List.copyOf turns the
        // slots into the List<IRecipeSlotDrawable> that the category takes.
        slots.get(1).shown = 3;
        slots.get(2).shown = 2;
        category.onDisplayedIngredientsUpdate(recipe, List.copyOf(slots), null);
        // This reads the output's override slot, whose index is 0, so it gets the first stack that
        // the update put there.
        var output = slots.get(3).getDisplayedIngredient(ItemStack.class).orElseThrow();
        // The output follows the addition index, giving gem 2 on a bow.
        assertEquals(List.of(item("bow"), List.of(gems.get(2))), List.of(output.m_41720_(), output.tag.get("gems")));
        // Addition 0 is the sword gem, but the base is still a bow, which that gem does not fit,
        // so no output is shown.
        slots.get(2).shown = 0;
        category.onDisplayedIngredientsUpdate(recipe, List.copyOf(slots), null);
        assertTrue(slots.get(3).getDisplayedIngredient(ItemStack.class).isEmpty());
    }

    @Test
    void examplesFollowTheLevelAndTheGems() {
        var first = firstBase();
        // Getting the same stack twice means the examples are kept between layouts and not
        // rebuilt.
        assertSame(first, firstBase());
        // A new level object makes the examples rebuild, and so does a newly registered gem.
        client.f_91073_ = new Level(null, null);
        var relevelled = firstBase();
        assertNotSame(first, relevelled);
        gem(2, 2, "stick");
        assertNotSame(relevelled, firstBase());
        // With no level there are no base examples.
        client.f_91073_ = null;
        assertNull(firstBase());
    }

    @Test
    void otherRecipeClassesAreNotLinked() {
        // An anonymous subclass of SocketingRecipe must get no focus link.
        assertTrue(layout(new SocketingRecipe() { }).focusLinks.isEmpty());
    }
}
