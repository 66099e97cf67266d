package mezz.jei.library.plugins.vanilla.anvil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotDrawable;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.extensions.vanilla.smithing.ISmithingCategoryExtension;
import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;

import net.minecraft.world.item.crafting.SmithingRecipe;

/** Stand-in for JEI's smithing category: the extension for a recipe's class fills and follows its slots. */
public class SmithingRecipeCategory implements IVanillaCategoryExtensionRegistration {
    private final Map<Class<?>, ISmithingCategoryExtension<?>> extensions = new LinkedHashMap<>();

    // JEI's registration hands its plugins this category to extend.
    public SmithingRecipeCategory getSmithingCategory() {
        // The category serves as its own registration here; in JEI the registration is a separate
        // object that hands out the category.
        return this;
    }

    public <R extends SmithingRecipe> void addExtension(Class<? extends R> recipeClass,
            ISmithingCategoryExtension<R> extension) {
        extensions.put(recipeClass, extension);
    }

    @SuppressWarnings("unchecked")
    private ISmithingCategoryExtension<SmithingRecipe> extension(SmithingRecipe recipe) {
        return (ISmithingCategoryExtension<SmithingRecipe>) extensions.entrySet().stream()
                .filter(entry -> entry.getKey().isInstance(recipe)).findFirst().orElseThrow().getValue();
    }

    public void setRecipe(IRecipeLayoutBuilder builder, SmithingRecipe recipe, IFocusGroup focuses) {
        var extension = extension(recipe);
        // Slots get no role or position here; JEI's category places each slot with an input or
        // output role.
        var template = builder.addSlot();
        extension.setTemplate(recipe, template);
        var base = builder.addSlot();
        extension.setBase(recipe, base);
        var addition = builder.addSlot();
        extension.setAddition(recipe, addition);
        var output = builder.addSlot();
        extension.setOutput(recipe, output);
    }

    // The slots come in the order that setRecipe added them.
    public void onDisplayedIngredientsUpdate(SmithingRecipe recipe, List<IRecipeSlotDrawable> slots,
            IFocusGroup focuses) {
        extension(recipe).onDisplayedIngredientsUpdate(recipe, slots.get(0), slots.get(1), slots.get(2),
                slots.get(3), focuses);
    }
}
