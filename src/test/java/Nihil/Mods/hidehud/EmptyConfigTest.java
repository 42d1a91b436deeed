package Nihil.Mods.hidehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import Nihil.Mods.hidehud.config.Config;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** An empty config file keeps every default and is left as it is until a value changes. */
class EmptyConfigTest {

    @Test
    void emptyConfigFileKeepsTheDefaults() throws Exception {
        GameRunner.clearConfig();
        Files.createDirectories(GameRunner.CONFIG);
        // The file has zero length rather than being absent, so start reads it instead of writing
        // first defaults.
        Path configFile = Files.writeString(GameRunner.CONFIG.resolve("hidehud-client.json"), "");
        GameRunner.start();

        assertFalse(Config.hideHotbar.get());
        // Start must not rewrite the file while no value has changed.
        assertEquals("", Files.readString(configFile));
    }
}
