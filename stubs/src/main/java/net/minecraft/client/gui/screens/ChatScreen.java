// Stand-in for Minecraft: the chat input screen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    public ChatScreen() {
        this(Component.literal("Chat"));
    }

    protected ChatScreen(Component title) {
        super(title);
    }
}
