/*
 * Polls both key mappings at the end of every client tick. A press of the toggle key runs
 * ToggleHUDProcedure.execute. A press of the config key opens a ConfigScreen, built with the
 * screen that is open at that moment. consumeClick uses up one queued press each time it returns
 * true.
 */
package Nihil.Mods.hidehud.client;

import Nihil.Mods.hidehud.client.gui.ConfigScreen;
import Nihil.Mods.hidehud.procedures.ToggleHUDProcedure;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;

public class KeyInputHandler {

	public static void register() {
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (KeyBindingHandler.toggleHUDKey != null && KeyBindingHandler.toggleHUDKey.consumeClick()) {
				ToggleHUDProcedure.execute();
			}

			if (KeyBindingHandler.openConfigKey != null && KeyBindingHandler.openConfigKey.consumeClick()) {
				Minecraft minecraft = Minecraft.getInstance();
				ScreenAccess.set(minecraft, new ConfigScreen(ScreenAccess.current(minecraft)));
			}
		});
	}

}
