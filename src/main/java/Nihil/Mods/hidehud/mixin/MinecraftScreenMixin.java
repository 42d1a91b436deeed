package Nihil.Mods.hidehud.mixin;

import Nihil.Mods.hidehud.client.ScreenBlockHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class MinecraftScreenMixin {

    /**
     * Cancelling at HEAD keeps a blocked screen from opening; closing (null) and ConfigScreen always
     * pass, as ScreenBlockHandler decides.
     */
    @Inject(method = "setScreen", at = @At("HEAD"), cancellable = true)
    private void hidehud$blockScreen(Screen screen, CallbackInfo ci) {
        // A cancelled call leaves minecraft.screen as it was, so whatever screen was open stays
        // open.
        if (ScreenBlockHandler.shouldBlock(screen)) {
            ci.cancel();
        }
    }
}
