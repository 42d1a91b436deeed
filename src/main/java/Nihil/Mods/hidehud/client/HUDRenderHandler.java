/*
 * Decides, for each HUD overlay id, whether that overlay should be suppressed by combining two
 * layers of options with the toggle state from ToggleHUDProcedure. A "force" option hides its
 * overlay at all times, and a "hide" option applies only while isGuiHidden reports true. Overlays
 * with the minecraft or hidehud namespace use fixed short keys in two static maps, while ids from
 * any other namespace are looked up in ExternalOverlayConfig by their full string. Both maps are
 * filled once when the class loads and are only read after that.
 */
package Nihil.Mods.hidehud.client;

import Nihil.Mods.hidehud.config.Config;
import Nihil.Mods.hidehud.config.ExternalOverlayConfig;
import Nihil.Mods.hidehud.procedures.ToggleHUDProcedure;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class HUDRenderHandler {

	/**
	 * Maps a short overlay name to the option that hides it only while the HUD is toggled off. An
	 * id with no entry gets no effect from this layer.
	 */
	private static final Map<String, Config.BooleanValue> OVERLAY_CONFIG_MAP = new HashMap<>();
	/**
	 * Maps the same short names to the options that hide an overlay whatever the toggle state.
	 * Keep its keys matched with the map above so each overlay has both layers.
	 */
	private static final Map<String, Config.BooleanValue> FORCE_OVERLAY_CONFIG_MAP = new HashMap<>();

	static {
		// The maps hold the option objects that Config has when this class loads. Each check reads
		// their current value through get().
		OVERLAY_CONFIG_MAP.put("vignette", Config.hideVignette);
		OVERLAY_CONFIG_MAP.put("spyglass", Config.hideSpyglass);
		OVERLAY_CONFIG_MAP.put("helmet", Config.hideHelmet);
		OVERLAY_CONFIG_MAP.put("frostbite", Config.hideFrostbite);
		OVERLAY_CONFIG_MAP.put("portal", Config.hidePortal);
		OVERLAY_CONFIG_MAP.put("hotbar", Config.hideHotbar);
		OVERLAY_CONFIG_MAP.put("crosshair", Config.hideCrosshair);
		OVERLAY_CONFIG_MAP.put("boss_event_progress", Config.hideBossEventProgress);
		OVERLAY_CONFIG_MAP.put("player_health", Config.hidePlayerHealth);
		OVERLAY_CONFIG_MAP.put("armor_level", Config.hideArmorLevel);
		OVERLAY_CONFIG_MAP.put("food_level", Config.hideFoodLevel);
		OVERLAY_CONFIG_MAP.put("air_level", Config.hideAirLevel);
		OVERLAY_CONFIG_MAP.put("mount_health", Config.hideMountHealth);
		OVERLAY_CONFIG_MAP.put("jump_bar", Config.hideJumpBar);
		OVERLAY_CONFIG_MAP.put("experience_bar", Config.hideExperienceBar);
		OVERLAY_CONFIG_MAP.put("item_name", Config.hideItemName);
		OVERLAY_CONFIG_MAP.put("sleep_fade", Config.hideSleepFade);
		OVERLAY_CONFIG_MAP.put("potion_icons", Config.hidePotionIcons);
		OVERLAY_CONFIG_MAP.put("debug_text", Config.hideDebugText);
		OVERLAY_CONFIG_MAP.put("fps_graph", Config.hideFPSGraph);
		OVERLAY_CONFIG_MAP.put("record_overlay", Config.hideRecordOverlay);
		OVERLAY_CONFIG_MAP.put("title_text", Config.hideTitleText);
		OVERLAY_CONFIG_MAP.put("subtitles", Config.hideSubtitles);
		OVERLAY_CONFIG_MAP.put("scoreboard", Config.hideScoreboard);
		OVERLAY_CONFIG_MAP.put("chat_panel", Config.hideChatPanel);
		OVERLAY_CONFIG_MAP.put("player_list", Config.hidePlayerList);

		FORCE_OVERLAY_CONFIG_MAP.put("vignette", Config.forceVignette);
		FORCE_OVERLAY_CONFIG_MAP.put("spyglass", Config.forceSpyglass);
		FORCE_OVERLAY_CONFIG_MAP.put("helmet", Config.forceHelmet);
		FORCE_OVERLAY_CONFIG_MAP.put("frostbite", Config.forceFrostbite);
		FORCE_OVERLAY_CONFIG_MAP.put("portal", Config.forcePortal);
		FORCE_OVERLAY_CONFIG_MAP.put("hotbar", Config.forceHotbar);
		FORCE_OVERLAY_CONFIG_MAP.put("crosshair", Config.forceCrosshair);
		FORCE_OVERLAY_CONFIG_MAP.put("boss_event_progress", Config.forceBossEventProgress);
		FORCE_OVERLAY_CONFIG_MAP.put("player_health", Config.forcePlayerHealth);
		FORCE_OVERLAY_CONFIG_MAP.put("armor_level", Config.forceArmorLevel);
		FORCE_OVERLAY_CONFIG_MAP.put("food_level", Config.forceFoodLevel);
		FORCE_OVERLAY_CONFIG_MAP.put("air_level", Config.forceAirLevel);
		FORCE_OVERLAY_CONFIG_MAP.put("mount_health", Config.forceMountHealth);
		FORCE_OVERLAY_CONFIG_MAP.put("jump_bar", Config.forceJumpBar);
		FORCE_OVERLAY_CONFIG_MAP.put("experience_bar", Config.forceExperienceBar);
		FORCE_OVERLAY_CONFIG_MAP.put("item_name", Config.forceItemName);
		FORCE_OVERLAY_CONFIG_MAP.put("sleep_fade", Config.forceSleepFade);
		FORCE_OVERLAY_CONFIG_MAP.put("potion_icons", Config.forcePotionIcons);
		FORCE_OVERLAY_CONFIG_MAP.put("debug_text", Config.forceDebugText);
		FORCE_OVERLAY_CONFIG_MAP.put("fps_graph", Config.forceFPSGraph);
		FORCE_OVERLAY_CONFIG_MAP.put("record_overlay", Config.forceRecordOverlay);
		FORCE_OVERLAY_CONFIG_MAP.put("title_text", Config.forceTitleText);
		FORCE_OVERLAY_CONFIG_MAP.put("subtitles", Config.forceSubtitles);
		FORCE_OVERLAY_CONFIG_MAP.put("scoreboard", Config.forceScoreboard);
		FORCE_OVERLAY_CONFIG_MAP.put("chat_panel", Config.forceChatPanel);
		FORCE_OVERLAY_CONFIG_MAP.put("player_list", Config.forcePlayerList);
	}

	/**
	 * The force option is checked first, so it wins over the toggle. For example, for "hotbar"
	 * with forceHotbar false and hideHotbar true, this returns true only while the HUD is toggled
	 * off. An id found in neither map returns false.
	 */
	public static boolean shouldHideOverlay(String overlayId) {
		Config.BooleanValue forceOption = FORCE_OVERLAY_CONFIG_MAP.get(overlayId);
		if (forceOption != null && forceOption.get()) {
			return true;
		}

		if (ToggleHUDProcedure.isGuiHidden()) {
			Config.BooleanValue hideOption = OVERLAY_CONFIG_MAP.get(overlayId);
			return hideOption != null && hideOption.get();
		}
		return false;
	}

	/**
	 * Stops at the first id that should be hidden. If no ids are passed, the result is false.
	 */
	public static boolean shouldHideAny(String... overlayIds) {
		for (String overlayId : overlayIds) {
			if (shouldHideOverlay(overlayId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Overlays in the minecraft and hidehud namespaces return false here so that only the fixed
	 * maps govern them. Any other id is passed to ExternalOverlayConfig.discover before the
	 * lookup. The key is the identifier's "namespace:path" string, and a forced entry wins over
	 * the toggle-gated hidden entry.
	 */
	public static boolean shouldHideExternalOverlay(Identifier overlayId) {
		if (!isExternalOverlay(overlayId))
			return false;
		ExternalOverlayConfig.discover(overlayId);
		String key = overlayId.toString();
		return ExternalOverlayConfig.isForced(key)
				|| (ToggleHUDProcedure.isGuiHidden() && ExternalOverlayConfig.isHidden(key));
	}

	/**
	 * Any namespace other than these two counts as external.
	 */
	private static boolean isExternalOverlay(Identifier overlayId) {
		return !"minecraft".equals(overlayId.getNamespace()) && !"hidehud".equals(overlayId.getNamespace());
	}

}
