/*
 * Drives the hide-HUD toggle end to end: with a chat screen open, a first H press hides the HUD,
 * closes the screen and sets the overlay message, and a second press shows the HUD again and
 * replaces that message.
 */
package Nihil.Mods.hidehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Nihil.Mods.hidehud.mixin.GuiAccessor;
import Nihil.Mods.hidehud.procedures.ToggleHUDProcedure;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;

import org.junit.jupiter.api.Test;

/** J2: press H, then a client tick. */
class ToggleTest {

    @Test
    void toggleHidesClosingTheScreenThenShowsAgain() {
        GameRunner.clearConfig();
        Minecraft minecraft = GameRunner.start();
        // A screen is opened first so the test can see that hiding the HUD closes it.
        minecraft.setScreen(new ChatScreen());

        GameRunner.press(minecraft, InputConstants.KEY_H);
        assertTrue(ToggleHUDProcedure.isGuiHidden());
        assertNull(minecraft.screen);
        // Gui keeps the overlay message in a private field with no getter, so it is read through
        // the mixin accessor.
        assertEquals("HUD is now hidden", ((GuiAccessor) minecraft.gui).hidehud$getOverlayMessageString().getString());

        GameRunner.press(minecraft, InputConstants.KEY_H);
        assertFalse(ToggleHUDProcedure.isGuiHidden());
        assertEquals("HUD is now visible", ((GuiAccessor) minecraft.gui).hidehud$getOverlayMessageString().getString());
    }
}
