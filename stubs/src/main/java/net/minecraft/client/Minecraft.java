// Stand-in for Minecraft: the game client with its window size, player, open screen, HUD, renderer and
// toasts; a client tick ends with Fabric API's END_CLIENT_TICK.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui;
    public final GameRenderer gameRenderer;
    private final ToastManager toastManager = new ToastManager();
    private final int width;
    private final int height;
    public LocalPlayer player;
    public Screen screen;

    public Minecraft(int width, int height) {
        this.width = width;
        this.height = height;
        this.gui = new Gui(this);
        this.gameRenderer = new GameRenderer(this);
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public static boolean useFancyGraphics() {
        return instance.options.fancyGraphics;
    }

    public Entity getCameraEntity() {
        return this.player;
    }

    public ToastManager getToastManager() {
        return this.toastManager;
    }

    /** Opens the screen at the window's size, or closes the open one with null. */
    public void setScreen(Screen screen) {
        // Minecraft first notifies the screen being replaced; this stub only swaps the field.
        this.screen = screen;
        if (screen != null) {
            screen.init(this, this.width, this.height);
        }
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
