// Stand-in for Minecraft: a chest's container screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;

public class ContainerScreen extends AbstractContainerScreen {
    public ContainerScreen() {
        super(Component.literal("Chest"));
    }
}
