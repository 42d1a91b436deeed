/*
 * Checks in drawn frames which HUD layers reach the screen: the game's own layers, looked up by
 * path, and other mods' layers, which the external overlay file records. That file is seeded
 * before the one game start with a bare boolean entry and a null entry. Each test first resets
 * every option and shows the HUD.
 */
package Nihil.Mods.hidehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Nihil.Mods.hidehud.config.Config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J6 and J12: the HUD layers of the game and of other mods in a frame the game draws. */
class HudLayerTest {
    private static final Path EXTERNAL_FILE = GameRunner.CONFIG.resolve("hidehud_external_overlays.json");
    private static Minecraft minecraft;

    @BeforeAll
    static void start() throws Exception {
        GameRunner.clearConfig();
        Files.createDirectories(GameRunner.CONFIG);
        // The bare true for legacy_bar is expected to load as hidden, and the null entry is left
        // for the loader to read past.
        Files.writeString(EXTERNAL_FILE, "{\"othermod:legacy_bar\": true, \"othermod:gone\": null}");
        minecraft = GameRunner.start();
    }

    @BeforeEach
    void reset() {
        GameRunner.reset();
    }

    /**
     * Only minecraft: layers are kept, so layers that other tests add to the shared game do not
     * change the count.
     */
    private static List<String> gameLayers() {
        return GameRunner.drawn(minecraft, "layer").stream().filter(layer -> layer.startsWith("minecraft:")).toList();
    }

    @Test
    void gameLayersAreHiddenWhenForcedOrHiddenWithTheHud() {
        // Twenty-one game layers are drawn with default options. Hiding the HUD with hideHotbar
        // and forceCrosshair set leaves 19.
        assertEquals(21, gameLayers().size());
        // Forcing removes the crosshair at once, while hideHotbar takes effect only once the
        // toggle hides the HUD.
        Config.forceCrosshair.set(true);
        Config.hideHotbar.set(true);
        assertFalse(gameLayers().contains("minecraft:crosshair"));
        assertTrue(gameLayers().contains("minecraft:hotbar"));
        GameRunner.setHidden(true);
        List<String> hidden = gameLayers();
        assertEquals(19, hidden.size());
        assertFalse(hidden.contains("minecraft:hotbar"));
    }

    @Test
    void otherModsLayersAreRecordedListedAndHiddenByTheirOwnFlags() throws Exception {
        // Drawing a frame records each new layer. mana_bar is saved with hidden false, and
        // legacy_bar's bare true is rewritten as an object with hidden true.
        minecraft.gui.addLayer(Identifier.parse("othermod:mana_bar"));
        minecraft.gui.addLayer(Identifier.parse("othermod:legacy_bar"));
        assertTrue(GameRunner.drawn(minecraft, "layer").contains("othermod:mana_bar"));
        JsonObject saved = JsonParser.parseString(Files.readString(EXTERNAL_FILE)).getAsJsonObject();
        assertFalse(saved.getAsJsonObject("othermod:mana_bar").get("hidden").getAsBoolean());
        assertTrue(saved.getAsJsonObject("othermod:legacy_bar").get("hidden").getAsBoolean());

        GameRunner.press(minecraft, InputConstants.KEY_O);
        Screen screen = minecraft.screen;
        GameRunner.click(screen, "External Overlays [+]", 0);
        // Expanded, External Overlays shows one row per recorded layer, two here. Its All button
        // is the fourth and shows white, because only legacy_bar is hidden.
        assertEquals(2, GameRunner.buttons(screen, "Force").size());
        assertEquals(0xFFFFFFFF, GameRunner.buttons(screen, "All").get(3).color());
        // The frames checked below show that the first Force belongs to legacy_bar and the first
        // ON belongs to mana_bar. With both hidden, All turns red.
        GameRunner.click(screen, "Force", 0);
        GameRunner.click(screen, "ON", 0);
        assertEquals(0xFFFF5555, GameRunner.buttons(screen, "All").get(3).color());
        GameRunner.click(screen, "Done", 0);

        List<String> shown = GameRunner.drawn(minecraft, "layer");
        assertFalse(shown.contains("othermod:legacy_bar"));
        assertTrue(shown.contains("othermod:mana_bar"));
        // mana_bar is hidden but not forced, so it disappears only once the toggle hides the HUD.
        GameRunner.setHidden(true);
        assertFalse(GameRunner.drawn(minecraft, "layer").contains("othermod:mana_bar"));
    }
}
