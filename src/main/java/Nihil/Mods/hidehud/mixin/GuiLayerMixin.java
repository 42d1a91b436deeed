package Nihil.Mods.hidehud.mixin;

import Nihil.Mods.hidehud.client.HUDRenderHandler;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public class GuiLayerMixin {

    /**
     * The game's own layers are looked up by their path, for example "hotbar"; any other
     * namespace goes to the external overlay config, which records the layer on first sight.
     */
    @Inject(method = "renderLayer", at = @At("HEAD"), cancellable = true)
    private void hidehud$hideLayer(GuiGraphicsExtractor guiGraphics, Identifier layer, CallbackInfo ci) {
        // Game layers are matched by path alone, while another mod's layer keeps its full
        // identifier, so two mods with the same path stay apart.
        boolean hide = "minecraft".equals(layer.getNamespace())
                ? HUDRenderHandler.shouldHideOverlay(layer.getPath())
                : HUDRenderHandler.shouldHideExternalOverlay(layer);
        if (hide) {
            // Cancelling at HEAD skips the whole layer for this frame.
            ci.cancel();
        }
    }
}
