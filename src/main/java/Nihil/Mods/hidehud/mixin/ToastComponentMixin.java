/*
 * Stops toasts from reaching the toast manager according to three Config switches, so a blocked
 * toast is never queued or shown.
 */
package Nihil.Mods.hidehud.mixin;

import Nihil.Mods.hidehud.config.Config;

import net.minecraft.client.gui.components.toasts.AdvancementToast;
import net.minecraft.client.gui.components.toasts.RecipeToast;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ToastManager.class)
public class ToastComponentMixin {

    @Inject(method = "addToast", at = @At("HEAD"), cancellable = true)
    private void hidehud$hideConfiguredToasts(Toast toast, CallbackInfo ci) {
        // Checks run in order: recipe toasts follow only hideRecipesDiscovered, advancement toasts
        // only hideAdvancements, and any other toast type falls to hideNotifications.
        if (toast instanceof RecipeToast) {
            if (Config.hideRecipesDiscovered.get()) ci.cancel();
        } else if (toast instanceof AdvancementToast) {
            if (Config.hideAdvancements.get()) ci.cancel();
        } else if (Config.hideNotifications.get()) {
            ci.cancel();
        }
    }
}
