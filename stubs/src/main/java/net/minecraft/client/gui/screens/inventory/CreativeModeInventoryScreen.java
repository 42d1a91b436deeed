// Stand-in for Minecraft: the creative mode inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;

public class CreativeModeInventoryScreen extends AbstractContainerScreen {
    public CreativeModeInventoryScreen() {
        super(Component.literal("Creative Inventory"));
    }
}
