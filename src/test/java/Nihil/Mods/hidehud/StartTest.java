/*
 * Starts the game with no config directory and checks what the client entrypoint leaves behind. It
 * expects a config file holding default values in three sections, a default profile file, and two
 * key mappings in the mod's own category. It also checks that a tick handles those keys, so O
 * opens the config screen and H hides the HUD.
 */
package Nihil.Mods.hidehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Nihil.Mods.hidehud.client.KeyBindingHandler;
import Nihil.Mods.hidehud.client.gui.ConfigScreen;
import Nihil.Mods.hidehud.procedures.ToggleHUDProcedure;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/** J1: Fabric calls the client entrypoint. */
class StartTest {

    @Test
    void startWritesTheDefaultsAndRegistersTheKeysAndTheTickListener() throws Exception {
        GameRunner.clearConfig();
        Minecraft minecraft = GameRunner.start();

        Path configFile = GameRunner.CONFIG.resolve("hidehud-client.json");
        JsonObject root = JsonParser.parseString(Files.readString(configFile)).getAsJsonObject();
        // These are the option counts per section written on first start; adding or removing an
        // option changes them.
        assertEquals(54, root.getAsJsonObject("overlays").size());
        assertEquals(10, root.getAsJsonObject("screens").size());
        assertEquals(3, root.getAsJsonObject("extra").size());
        assertFalse(root.getAsJsonObject("overlays").get("hideHotbar").getAsBoolean());
        assertTrue(Files.exists(GameRunner.CONFIG.resolve("hidehud_profiles/default.json")));

        assertEquals("key.hidehud.toggle", KeyBindingHandler.toggleHUDKey.getName());
        assertEquals("key.hidehud.config", KeyBindingHandler.openConfigKey.getName());
        assertEquals("hidehud:controls", KeyBindingHandler.toggleHUDKey.getCategory().id().toString());
        assertEquals("hidehud:controls", KeyBindingHandler.openConfigKey.getCategory().id().toString());

        // press clicks the key and then runs one tick, so the results show that the keys are acted
        // on during that tick.
        GameRunner.press(minecraft, InputConstants.KEY_O);
        assertInstanceOf(ConfigScreen.class, minecraft.screen);
        GameRunner.press(minecraft, InputConstants.KEY_H);
        assertTrue(ToggleHUDProcedure.isGuiHidden());
    }
}
