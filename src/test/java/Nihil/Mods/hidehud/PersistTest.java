/*
 * Writes a config file before start and checks how startup reads it back. Booleans nested in their
 * sections are applied, a string "true" counts as true, and "yes" does not.
 */
package Nihil.Mods.hidehud;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Nihil.Mods.hidehud.config.Config;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** J5: a restart with an existing config file reads the nested values back. */
class PersistTest {

    @Test
    void restartReadsNestedValuesAndStringsFromTheConfigFile() throws Exception {
        GameRunner.clearConfig();
        Files.createDirectories(GameRunner.CONFIG);
        Files.writeString(GameRunner.CONFIG.resolve("hidehud-client.json"), """
                {"overlays": {"hideHotbar": true, "forceHand": "true", "hideVignette": "yes"},
                 "screens": 5,
                 "extra": {"hideAdvancements": true}}
                """);
        GameRunner.start();

        assertTrue(Config.hideHotbar.get());
        assertTrue(Config.forceHand.get());
        assertFalse(Config.hideVignette.get());
        assertTrue(Config.hideAdvancements.get());
        // Because screens is a number instead of an object, its options, such as hideChatScreen,
        // keep their defaults. Options the file leaves out, such as hideCrosshair, keep theirs
        // too.
        assertFalse(Config.hideChatScreen.get());
        assertFalse(Config.hideCrosshair.get());
    }
}
