// Stand-in for Minecraft: queues the toasts the game adds and draws them with each frame.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class ToastManager {
    private final List<Toast> queued = new ArrayList<>();

    public void addToast(Toast toast) {
        this.queued.add(toast);
    }

    public void render(GuiGraphicsExtractor graphics) {
        // Toasts are never removed here, unlike Minecraft's, which expire.
        for (Toast toast : this.queued) {
            graphics.element("toast", toast.getClass().getSimpleName());
        }
    }
}
