// Stand-in for Minecraft: the player on this client: scoping, standing in a portal, and the messages
// the game shows them.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final Minecraft minecraft;
    public boolean scoping;
    public float oSpinningEffectIntensity;
    public float spinningEffectIntensity;

    public LocalPlayer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public boolean isScoping() {
        // Minecraft works this out from using a spyglass.
        return this.scoping;
    }

    public void sendOverlayMessage(Component message) {
        this.minecraft.gui.setOverlayMessage(message);
    }

    public void sendSystemMessage(Component message) {
        this.minecraft.gui.addChatMessage(message);
    }
}
