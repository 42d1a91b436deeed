/*
 * Decides whether the first-person hand is hidden: the force option always hides it, and the hide
 * option hides it only while the HUD is toggled off.
 */
package Nihil.Mods.hidehud.client;

import Nihil.Mods.hidehud.config.Config;
import Nihil.Mods.hidehud.procedures.ToggleHUDProcedure;

public class HandRenderHandler {

	public static boolean shouldHideHand() {
		if (Config.forceHand.get()) {
			return true;
		}

		if (ToggleHUDProcedure.isGuiHidden()) {
			return Config.hideHand.get();
		}

		return false;
	}

}
