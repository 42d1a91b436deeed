/*
 * Cancels the contextual bar's experience-level drawing whenever the "experience_bar" overlay is
 * set to hidden, by injecting at the start of that method.
 */
package Nihil.Mods.hidehud.mixin;

import Nihil.Mods.hidehud.client.HUDRenderHandler;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hides the experience-level number drawn by the contextual bar. */
@Mixin(targets = "net.minecraft.client.gui.contextualbar.ContextualBar")
public interface ContextualBarMixin {
    /**
     * With require = 0, a missing target method skips this injection instead of failing to load;
     * cancelling at HEAD means none of the level text is drawn.
     */
    @Inject(method = "extractExperienceLevel", at = @At("HEAD"), cancellable = true, require = 0)
    private static void hidehud$hideExperienceLevel(GuiGraphicsExtractor graphics, Font font, int xCenter, CallbackInfo ci) {
        if (HUDRenderHandler.shouldHideOverlay("experience_bar")) {
            ci.cancel();
        }
    }
}
