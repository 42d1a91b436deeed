package Nihil.Mods.hidehud.mixin;

import Nihil.Mods.hidehud.client.HandRenderHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client-only, so this mixin must not be listed for the dedicated server.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class GameRendererMixin {

    // Возвращает void → CallbackInfo (не CallbackInfoReturnable)
    @Inject(method = "method_3172", at = @At("HEAD"), cancellable = true)
    private void hidehud$hideHand(class_4587 poseStack, class_4184 camera, float partialTick, CallbackInfo ci) {
        // Checked every frame; cancelling at HEAD skips the whole method, so nothing after the
        // check runs while the hand is hidden.
        if (HandRenderHandler.shouldHideHand()) {
            ci.cancel();
        }
    }
}
