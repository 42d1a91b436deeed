// Stand-in for Minecraft: the toast for a completed advancement.
package net.minecraft.client.gui.components.toasts;

public class AdvancementToast implements Toast {
}
