// Stand-in for Minecraft: the toast for the game's own notices.
package net.minecraft.client.gui.components.toasts;

public class SystemToast implements Toast {
}
