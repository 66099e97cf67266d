package mezz.jei.api.registration;

import mezz.jei.library.plugins.vanilla.anvil.SmithingRecipeCategory;

/** Stand-in for JEI's IVanillaCategoryExtensionRegistration. */
public interface IVanillaCategoryExtensionRegistration {
    /**
     * Returns the concrete category; JEI returns an IExtendableSmithingRecipeCategory.
     */
    SmithingRecipeCategory getSmithingCategory();
}
