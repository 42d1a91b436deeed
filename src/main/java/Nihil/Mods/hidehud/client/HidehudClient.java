package Nihil.Mods.hidehud.client;

import Nihil.Mods.hidehud.config.Config;
import Nihil.Mods.hidehud.config.HUDProfileManager;

import net.fabricmc.api.ClientModInitializer;

/**
 * Fabric client entry point.
 *
 * <p>Client-only setup (config, keybindings and the per-tick input listener)
 * runs here and is never called on a dedicated server.
 */
public class HidehudClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// Config must load before the profile manager and key handlers run, since they read its
		// values.
		Config.load();
		HUDProfileManager.initialize();
		KeyBindingHandler.register();
		// Keys are registered first so the tick listener finds them non-null.
		KeyInputHandler.register();
	}

}
