/*
 * Cancels the Gui's camera-overlay rendering at its start and redraws the vignette, spyglass,
 * carved-pumpkin, powder-snow and portal overlays itself, using Gui's shadowed fields and private
 * render methods. Each overlay is gated by a pair of config options passed to hidehud$shouldHide,
 * so any one can be suppressed independently while the rest draw as before.
 */
package Nihil.Mods.hidehud.mixin;

import Nihil.Mods.hidehud.config.Config;
import Nihil.Mods.hidehud.procedures.ToggleHUDProcedure;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class GuiCameraOverlayMixin {

    @Shadow
    @Final
    private Minecraft minecraft;

    @Shadow
    private float scopeScale;

    @Shadow
    @Final
    private static Identifier PUMPKIN_BLUR_LOCATION;

    @Shadow
    @Final
    private static Identifier POWDER_SNOW_OUTLINE_LOCATION;

    /**
     * Shadowed Gui render methods; the empty bodies are never run, since calls go to Gui's own
     * implementations.
     */
    @Shadow
    private void renderVignette(GuiGraphicsExtractor guiGraphics, Entity entity) {
    }

    @Shadow
    private void renderSpyglassOverlay(GuiGraphicsExtractor guiGraphics, float scopeScale) {
    }

    @Shadow
    private void renderTextureOverlay(GuiGraphicsExtractor guiGraphics, Identifier texture, float alpha) {
    }

    @Shadow
    private void renderPortalOverlay(GuiGraphicsExtractor guiGraphics, float alpha) {
    }

    // Replaces the vanilla camera overlay rendering so each overlay can be hidden on its own.
    @Inject(method = "renderCameraOverlays", at = @At("HEAD"), cancellable = true)
    private void hidehud$renderCameraOverlaysSeparately(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        // Cancelling first stops the vanilla body from running after this method and drawing every
        // overlay a second time.
        ci.cancel();
        if (Minecraft.useFancyGraphics() && !hidehud$shouldHide(Config.hideVignette, Config.forceVignette)) {
            this.renderVignette(guiGraphics, this.minecraft.getCameraEntity());
        }

        float gameTimeDelta = deltaTracker.getGameTimeDeltaTicks();
        // Eases the spyglass zoom toward 1.125 each frame; for example, from 0.5 with a tick delta
        // of 1, lerp(0.5, 0.5, 1.125) gives 0.8125.
        this.scopeScale = Mth.lerp(0.5F * gameTimeDelta, this.scopeScale, 1.125F);
        if (this.minecraft.options.getCameraType().isFirstPerson()) {
            if (this.minecraft.player.isScoping()) {
                if (!hidehud$shouldHide(Config.hideSpyglass, Config.forceSpyglass)) {
                    this.renderSpyglassOverlay(guiGraphics, this.scopeScale);
                }
            } else {
                // Resetting to 0.5 while not scoping makes the next spyglass use grow again from
                // the small size.
                this.scopeScale = 0.5F;
                ItemStack helmet = this.minecraft.player.getInventory().getArmor(3);
                if (!hidehud$shouldHide(Config.hideHelmet, Config.forceHelmet)) {
                    if (helmet.is(Blocks.CARVED_PUMPKIN.asItem())) {
                        this.renderTextureOverlay(guiGraphics, PUMPKIN_BLUR_LOCATION, 1.0F);
                    }
                }
            }
        }

        // The overlay's alpha is the player's frozen fraction, so it fades in as freezing builds.
        if (this.minecraft.player.getTicksFrozen() > 0
                && !hidehud$shouldHide(Config.hideFrostbite, Config.forceFrostbite)) {
            this.renderTextureOverlay(guiGraphics, POWDER_SNOW_OUTLINE_LOCATION, this.minecraft.player.getPercentFrozen());
        }

        // Interpolates between last tick's and this tick's spinning intensity; for example, 0.2
        // and 0.4 at partial tick 0.5 give 0.3.
        float portalAlpha = Mth.lerp(
                deltaTracker.getGameTimeDeltaPartialTick(false),
                this.minecraft.player.oSpinningEffectIntensity,
                this.minecraft.player.spinningEffectIntensity
        );
        // Under the nausea effect this overlay is skipped.
        if (portalAlpha > 0.0F
                && !this.minecraft.player.hasEffect(MobEffects.CONFUSION)
                && !hidehud$shouldHide(Config.hidePortal, Config.forcePortal)) {
            this.renderPortalOverlay(guiGraphics, portalAlpha);
        }
    }

    /**
     * Returns true whenever the force option is on; otherwise true only when the HUD toggle has
     * the GUI hidden and the hide option is on.
     */
    private static boolean hidehud$shouldHide(Config.BooleanValue hideOption,
                                              Config.BooleanValue forceOption) {
        return forceOption.get() || (ToggleHUDProcedure.isGuiHidden() && hideOption.get());
    }
}
