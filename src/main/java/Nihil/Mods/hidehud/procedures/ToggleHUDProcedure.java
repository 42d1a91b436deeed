/*
 * Flips a static HUD-hidden flag each time execute runs, closing any open screen when hiding and
 * reporting the new state on the action bar and in the log; isGuiHidden exposes the flag to other
 * code.
 */
package Nihil.Mods.hidehud.procedures;

import Nihil.Mods.hidehud.client.ScreenAccess;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ToggleHUDProcedure {
    /**
     * Starts false, so the first execute call hides the HUD and the second shows it again.
     */
    private static boolean guiHidden = false;
    private static final Logger LOGGER = LoggerFactory.getLogger("HideHUD");

    public static void execute() {
        guiHidden = !guiHidden;
        Minecraft mc = Minecraft.getInstance();
        if (guiHidden) {
            // Hiding closes an open screen by setting the current screen to null; showing again
            // does not reopen it.
            if (ScreenAccess.current(mc) != null) {
                ScreenAccess.set(mc, null);
            }
            if (mc.player != null) {
                mc.player.sendOverlayMessage(Component.literal("HUD is now hidden"));
            }
            LOGGER.info("HUD hidden.");
        } else {
            if (mc.player != null) {
                mc.player.sendOverlayMessage(Component.literal("HUD is now visible"));
            }
            LOGGER.info("HUD visible.");
        }
    }

    public static boolean isGuiHidden() {
        return guiHidden;
    }
}
