/*
 * Opens screens through Minecraft.setScreen, where the mod's hook can cancel them, and checks
 * which ones end up open. A force option blocks its screen at once, and a hide option blocks it
 * only while the HUD is hidden. The mod's ConfigScreen and closing to no screen go through even
 * then.
 */
package Nihil.Mods.hidehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Nihil.Mods.hidehud.client.gui.ConfigScreen;
import Nihil.Mods.hidehud.config.Config;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;

import org.junit.jupiter.api.Test;

/** J10: screens the game opens through Minecraft.setScreen. */
class ScreenBlockTest extends InGameTest {

    /**
     * Closes first so every check starts from no screen. A cancelled open then leaves null, not
     * the given screen.
     */
    private static boolean opens(Screen screen) {
        minecraft.setScreen(null);
        minecraft.setScreen(screen);
        return minecraft.screen == screen;
    }

    @Test
    void forcedScreensStayClosedAndHiddenOnesOnlyWhileTheHudIsHidden() {
        Config.forceDeathScreen.set(true);
        assertFalse(opens(new DeathScreen()));
        Config.hideChatScreen.set(true);
        assertTrue(opens(new ChatScreen()));
        GameRunner.setHidden(true);
        assertFalse(opens(new ChatScreen()));
        assertTrue(opens(new ConfigScreen(null)));
        minecraft.setScreen(null);
        assertNull(minecraft.screen);
    }

    @Test
    void inventoryAndBedScreensUseTheirOwnOptionsBeforeTheirParentTypes() {
        // Screens are paired by index with the option expected to block them. Both inventory
        // screens share forceInventoryScreen, and InBedChatScreen answers to forceLeaveBedScreen,
        // so forcing the chat option alone leaves it open.
        List<Supplier<Screen>> screens = List.of(InventoryScreen::new, CreativeModeInventoryScreen::new,
                ContainerScreen::new, InBedChatScreen::new, ChatScreen::new);
        List<Config.BooleanValue> options = List.of(Config.forceInventoryScreen, Config.forceInventoryScreen,
                Config.forceContainerScreen, Config.forceLeaveBedScreen, Config.forceChatScreen);
        for (Config.BooleanValue forced : options) {
            forced.set(true);
            for (int i = 0; i < screens.size(); i++) {
                // A screen must stay closed exactly when its paired option is the one forced. For
                // example, setting forceInventoryScreen closes screens 0 and 1 and no other.
                assertEquals(options.get(i) != forced, opens(screens.get(i).get()), forced.key() + " screen " + i);
            }
            forced.set(false);
        }
    }
}
