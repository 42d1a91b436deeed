/*
 * Registers two key mappings under one custom controls category: H toggles the HUD and O opens the
 * config screen. The public fields stay null until register runs, and KeyInputHandler checks for
 * that.
 */
package Nihil.Mods.hidehud.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

public class KeyBindingHandler {

	private static final KeyMapping.Category CATEGORY =
			KeyMapping.Category.register(Identifier.parse("hidehud:controls"));

	public static KeyMapping toggleHUDKey;
	public static KeyMapping openConfigKey;

	public static void register() {
		toggleHUDKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.hidehud.toggle", InputConstants.KEY_H, CATEGORY));
		openConfigKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.hidehud.config", InputConstants.KEY_O, CATEGORY));
	}
}
