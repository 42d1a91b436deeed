// Stand-in for Minecraft: a notification that slides in at the top right.
package net.minecraft.client.gui.components.toasts;

public interface Toast {
}
