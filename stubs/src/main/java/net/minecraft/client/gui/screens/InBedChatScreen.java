// Stand-in for Minecraft: the chat screen shown in bed, with its leave-bed button.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class InBedChatScreen extends ChatScreen {
    public InBedChatScreen() {
        super(Component.literal("Leave Bed"));
    }
}
