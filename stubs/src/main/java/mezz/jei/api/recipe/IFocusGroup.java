package mezz.jei.api.recipe;

/**
 * Stand-in for JEI's IFocusGroup: the ingredients that the player looked up.
 */
public interface IFocusGroup {
}
