// Stand-in for Minecraft: draws one frame: the first-person hand, the HUD, the queued toasts, then the
// open screen.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Records a frame as named elements (hand, HUD, toasts, open screen) instead of drawing it, unlike
 * Minecraft's renderer.
 */
public class GameRenderer {
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private GuiGraphicsExtractor graphics;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void render(DeltaTracker deltaTracker, GuiGraphicsExtractor graphics) {
        this.graphics = graphics;
        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(false);
        renderItemInHand(new PoseStack(), this.mainCamera, partialTick);
        this.minecraft.gui.render(graphics, deltaTracker);
        this.minecraft.getToastManager().render(graphics);
        if (this.minecraft.screen != null) {
            graphics.element("screen", this.minecraft.screen.getClass().getSimpleName());
            this.minecraft.screen.extractRenderState(graphics, 0, 0, partialTick);
        }
    }

    private void renderItemInHand(PoseStack poseStack, Camera camera, float partialTick) {
        this.graphics.element("hand", "first person");
    }
}
