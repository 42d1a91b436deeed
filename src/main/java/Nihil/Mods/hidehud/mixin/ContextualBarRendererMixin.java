/*
 * Applies the same "experience_bar" check to the contextual bar renderer, cancelling its
 * experience-level drawing before any of it runs whenever that overlay is hidden.
 */
package Nihil.Mods.hidehud.mixin;

import Nihil.Mods.hidehud.client.HUDRenderHandler;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.client.gui.contextualbar.ContextualBarRenderer")
public interface ContextualBarRendererMixin {
    /**
     * require = 0 makes this hook optional, so loading continues if the method is absent;
     * cancelling at HEAD skips the whole method body.
     */
    @Inject(method = "extractExperienceLevel", at = @At("HEAD"), cancellable = true, require = 0)
    private static void hidehud$hideExperienceLevel(GuiGraphicsExtractor graphics, Font font, int xCenter, CallbackInfo ci) {
        if (HUDRenderHandler.shouldHideOverlay("experience_bar")) {
            ci.cancel();
        }
    }
}
