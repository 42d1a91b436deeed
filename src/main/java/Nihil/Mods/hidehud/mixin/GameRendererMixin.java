/*
 * Stops the game from drawing the first-person hand whenever HandRenderHandler.shouldHideHand()
 * returns true, by hooking the start of GameRenderer's renderItemInHand.
 */
package Nihil.Mods.hidehud.mixin;

import Nihil.Mods.hidehud.client.HandRenderHandler;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(GameRenderer.class)
public class GameRendererMixin {

    /**
     * Injecting at HEAD with cancellable set lets ci.cancel() skip the whole method, and cancel()
     * throws if cancellable is false.
     */
    @Inject(method = "renderItemInHand", at = @At("HEAD"), cancellable = true)
    private void hidehud$hideHand(PoseStack poseStack, Camera camera, float partialTick, CallbackInfo ci) {
        if (HandRenderHandler.shouldHideHand()) {
            ci.cancel();
        }
    }
}
