/*
 * Decides whether a screen that is about to open should be blocked, using a force and a hide
 * option for each kind of screen. Force blocks the screen at all times, and hide blocks it only
 * while the HUD is toggled off.
 */
package Nihil.Mods.hidehud.client;

import Nihil.Mods.hidehud.client.gui.ConfigScreen;
import Nihil.Mods.hidehud.config.Config;
import Nihil.Mods.hidehud.procedures.ToggleHUDProcedure;

import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;

public class ScreenBlockHandler {

	/**
	 * A null screen is never blocked, and neither is the mod's own ConfigScreen, so the settings
	 * stay reachable.
	 */
	public static boolean shouldBlock(Screen screen) {
		if (screen == null || screen instanceof ConfigScreen)
			return false;

		// This check must stay before the AbstractContainerScreen check, because the player
		// inventory screens are container screens too and would otherwise fall under the container
		// options.
		if (screen instanceof InventoryScreen || screen instanceof CreativeModeInventoryScreen) {
			return Config.forceInventoryScreen.get() || (ToggleHUDProcedure.isGuiHidden() && Config.hideInventoryScreen.get());
		}

		if (screen instanceof AbstractContainerScreen) {
			return Config.forceContainerScreen.get() || (ToggleHUDProcedure.isGuiHidden() && Config.hideContainerScreen.get());
		}

		// InBedChatScreen is a subclass of ChatScreen, so it has to be tested first or the
		// chat-screen options would govern leaving the bed.
		if (screen instanceof InBedChatScreen) {
			return Config.forceLeaveBedScreen.get() || (ToggleHUDProcedure.isGuiHidden() && Config.hideLeaveBedScreen.get());
		}

		if (screen instanceof ChatScreen) {
			return Config.forceChatScreen.get() || (ToggleHUDProcedure.isGuiHidden() && Config.hideChatScreen.get());
		}

		if (screen instanceof DeathScreen) {
			return Config.forceDeathScreen.get() || (ToggleHUDProcedure.isGuiHidden() && Config.hideDeathScreen.get());
		}

		// Any other kind of screen always opens normally.
		return false;
	}

}
