// Stand-in for Minecraft: a mouse button press or release at a position, handed to a screen.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
