// Stand-in for Minecraft: the player's inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;

public class InventoryScreen extends AbstractContainerScreen {
    public InventoryScreen() {
        super(Component.literal("Inventory"));
    }
}
