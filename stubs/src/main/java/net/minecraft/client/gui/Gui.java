// Stand-in for Minecraft: the in-game HUD. A frame draws the camera overlays, then each HUD layer by
// its id (the game's own, then those other mods added), then the experience level number.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.contextualbar.ContextualBarRenderer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;

public class Gui {
    private static final Identifier PUMPKIN_BLUR_LOCATION = Identifier.withDefaultNamespace("misc/pumpkinblur");
    private static final Identifier POWDER_SNOW_OUTLINE_LOCATION = Identifier.withDefaultNamespace("misc/powder_snow_outline");
    private static final List<String> GAME_LAYERS = List.of("hotbar", "crosshair", "boss_event_progress", "player_health",
            "armor_level", "food_level", "air_level", "mount_health", "jump_bar", "experience_bar", "item_name",
            "sleep_fade", "potion_icons", "debug_text", "fps_graph", "record_overlay", "title_text", "subtitles",
            "scoreboard", "chat_panel", "player_list");

    private final Minecraft minecraft;
    private final List<Identifier> layers = new ArrayList<>();
    private final List<Component> chatMessages = new ArrayList<>();
    private float scopeScale;
    private Component overlayMessageString;
    private Component title;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
        for (String layer : GAME_LAYERS) {
            this.layers.add(Identifier.withDefaultNamespace(layer));
        }
    }

    /** Another mod's HUD layer, drawn after the game's own. */
    public void addLayer(Identifier layer) {
        this.layers.add(layer);
    }

    /**
     * Here every layer is recorded on every frame, while the game's render leaves out most of the
     * HUD while its hide-GUI option is on, and these stub Options have no such option.
     */
    public void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        renderCameraOverlays(graphics, deltaTracker);
        for (Identifier layer : this.layers) {
            renderLayer(graphics, layer);
        }
        ContextualBarRenderer.extractExperienceLevel(graphics, this.minecraft.font, 0);
    }

    private void renderCameraOverlays(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        LocalPlayer player = this.minecraft.player;
        if (Minecraft.useFancyGraphics()) {
            renderVignette(graphics, this.minecraft.getCameraEntity());
        }
        this.scopeScale = Mth.lerp(0.5F * deltaTracker.getGameTimeDeltaTicks(), this.scopeScale, 1.125F);
        if (this.minecraft.options.getCameraType().isFirstPerson()) {
            if (player.isScoping()) {
                renderSpyglassOverlay(graphics, this.scopeScale);
            } else {
                this.scopeScale = 0.5F;
                if (player.getInventory().getArmor(3).is(Blocks.CARVED_PUMPKIN.asItem())) {
                    renderTextureOverlay(graphics, PUMPKIN_BLUR_LOCATION, 1.0F);
                }
            }
        }
        if (player.getTicksFrozen() > 0) {
            renderTextureOverlay(graphics, POWDER_SNOW_OUTLINE_LOCATION, player.getPercentFrozen());
        }
        float portalAlpha = Mth.lerp(deltaTracker.getGameTimeDeltaPartialTick(false),
                player.oSpinningEffectIntensity, player.spinningEffectIntensity);
        if (portalAlpha > 0.0F && !player.hasEffect(MobEffects.CONFUSION)) {
            renderPortalOverlay(graphics, portalAlpha);
        }
    }

    private void renderLayer(GuiGraphicsExtractor graphics, Identifier layer) {
        graphics.element("layer", layer.toString());
    }

    private void renderVignette(GuiGraphicsExtractor graphics, Entity entity) {
        graphics.element("overlay", "vignette");
    }

    private void renderSpyglassOverlay(GuiGraphicsExtractor graphics, float scopeScale) {
        graphics.element("overlay", "spyglass");
    }

    private void renderTextureOverlay(GuiGraphicsExtractor graphics, Identifier texture, float alpha) {
        graphics.element("overlay", texture.toString());
    }

    private void renderPortalOverlay(GuiGraphicsExtractor graphics, float alpha) {
        graphics.element("overlay", "portal");
    }

    private void renderHearts(GuiGraphicsExtractor graphics, Player player, int left, int top, int spacing, int heartRow,
            float partialTick, int maxHearts, int offset, int tick, boolean highlight) {
        // Only the heart count is recorded and the position, row, tick and highlight arguments are
        // ignored, where the game draws each heart.
        graphics.element("hearts", String.valueOf(maxHearts));
    }

    /** The message shown above the hotbar; it is printed as it arrives. */
    public void setOverlayMessage(Component message) {
        // The game also starts a display timer so the message fades out, while here it stays until
        // the next one replaces it.
        this.overlayMessageString = message;
        System.out.println("[overlay] " + message.getString());
    }

    /** A chat line; it is printed as it arrives. */
    public void addChatMessage(Component message) {
        this.chatMessages.add(message);
        System.out.println("[chat] " + message.getString());
    }

    public List<Component> getChatMessages() {
        return this.chatMessages;
    }
}
