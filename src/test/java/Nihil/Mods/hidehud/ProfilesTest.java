/*
 * Drives HUD profiles through HUDProfileManager: a profile is created as a file, edited and saved,
 * reloaded, applied to Config with a chat message, then deleted. Deleting the applied profile
 * returns to the default profile and its settings, and the default profile itself cannot be
 * deleted.
 */
package Nihil.Mods.hidehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Nihil.Mods.hidehud.config.Config;
import Nihil.Mods.hidehud.config.HUDProfile;
import Nihil.Mods.hidehud.config.HUDProfileManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J13: HUD profiles through HUDProfileManager's public calls. */
class ProfilesTest {
    private static Minecraft minecraft;

    @BeforeAll
    static void start() {
        GameRunner.clearConfig();
        minecraft = GameRunner.start();
    }

    @Test
    void profilesAreCreatedAppliedReloadedAndDeleted() {
        Path profiles = GameRunner.CONFIG.resolve("hidehud_profiles");

        HUDProfileManager.createProfile("work");
        assertTrue(Files.exists(profiles.resolve("work.json")));
        HUDProfile work = HUDProfileManager.getProfiles().get("work");
        // The profile stores short keys, hotbar and death, which applying carries into hideHotbar
        // and hideDeathScreen.
        work.setOverlaySetting("hotbar", true);
        work.setScreenSetting("death", true);
        HUDProfileManager.saveProfile(work);

        // Reloading first means the apply works from what loadProfiles read back from disk.
        HUDProfileManager.loadProfiles();
        HUDProfileManager.applyProfile("work");
        assertTrue(Config.hideHotbar.get());
        assertTrue(Config.hideDeathScreen.get());
        assertEquals("HideHUD: Profile 'work' applied", minecraft.gui.getChatMessages().get(0).getString());
        assertEquals("work", HUDProfileManager.getCurrentProfile().getName());

        // An unknown name changes no option and posts no second chat message.
        HUDProfileManager.applyProfile("missing");
        assertTrue(Config.hideHotbar.get());
        assertEquals(1, minecraft.gui.getChatMessages().size());

        // Deleting the current profile removes its file and switches back to default, whose hotbar
        // setting is off.
        HUDProfileManager.deleteProfile("work");
        assertFalse(Files.exists(profiles.resolve("work.json")));
        assertFalse(Config.hideHotbar.get());
        assertEquals("default", HUDProfileManager.getCurrentProfile().getName());
    }

    @Test
    void defaultProfileIsNeverDeleted() {
        HUDProfileManager.deleteProfile("default");
        assertTrue(Files.exists(GameRunner.CONFIG.resolve("hidehud_profiles/default.json")));
        assertTrue(HUDProfileManager.getProfiles().containsKey("default"));
    }
}
