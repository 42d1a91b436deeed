// Stand-in for Minecraft: the toast for newly unlocked recipes.
package net.minecraft.client.gui.components.toasts;

public class RecipeToast implements Toast {
}
