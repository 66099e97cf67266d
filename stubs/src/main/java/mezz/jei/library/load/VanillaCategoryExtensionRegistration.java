package mezz.jei.library.load;

import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;
import mezz.jei.library.plugins.vanilla.anvil.SmithingRecipeCategory;

/**
 * Stand-in for the registration that JEI hands its plugins: it extends the given smithing category.
 */
public record VanillaCategoryExtensionRegistration(SmithingRecipeCategory getSmithingCategory)
        implements IVanillaCategoryExtensionRegistration {
}
