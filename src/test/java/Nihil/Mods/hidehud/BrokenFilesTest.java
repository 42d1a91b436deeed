/*
 * Writes truncated JSON into the main config, the external overlay file and two profile files,
 * then starts the game. It checks that startup reads past all of them: the hotbar option keeps its
 * default, the default profile still exists, and another mod's layer is still drawn.
 */
package Nihil.Mods.hidehud;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Nihil.Mods.hidehud.config.Config;
import Nihil.Mods.hidehud.config.HUDProfileManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

/** Malformed or empty files the mod reads at start or in a frame leave the defaults in place. */
class BrokenFilesTest {

    @Test
    void malformedConfigOverlayAndProfileFilesAreReadPast() throws Exception {
        GameRunner.clearConfig();
        Path profiles = Files.createDirectories(GameRunner.CONFIG.resolve("hidehud_profiles"));
        // The object is never closed, so the hideHotbar value of true must not take effect.
        Files.writeString(GameRunner.CONFIG.resolve("hidehud-client.json"), "{\"overlays\": {\"hideHotbar\": true");
        Files.writeString(GameRunner.CONFIG.resolve("hidehud_external_overlays.json"), "{\"othermod:mana_bar\": {");
        Files.writeString(profiles.resolve("empty.json"), "");
        Files.writeString(profiles.resolve("broken.json"), "{\"name\": ");
        Minecraft minecraft = GameRunner.start();

        assertFalse(Config.hideHotbar.get());
        assertTrue(HUDProfileManager.getProfiles().containsKey("default"));
        // The layer is added after start, so the external overlay lookup meets it for the first
        // time with the broken file already read.
        minecraft.gui.addLayer(Identifier.parse("othermod:mana_bar"));
        assertTrue(GameRunner.drawn(minecraft, "layer").contains("othermod:mana_bar"));
    }
}
