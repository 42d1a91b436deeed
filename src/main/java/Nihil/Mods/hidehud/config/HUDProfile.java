/*
 * Keeps a named set of hide settings in two in-memory maps keyed by the same short identifiers the
 * Config lookups use; nothing here reads or writes disk. The constructor fills both maps with
 * false defaults, setters add or replace keys, and the boolean getters return false for any key
 * not present.
 */
package Nihil.Mods.hidehud.config;

import java.util.HashMap;
import java.util.Map;

public class HUDProfile {
    private String name;
    /**
     * HashMap, so iterating these settings follows no fixed order.
     */
    private Map<String, Boolean> overlaySettings;
    private Map<String, Boolean> screenSettings;

    public HUDProfile(String name) {
        this.name = name;
        this.overlaySettings = new HashMap<>();
        this.screenSettings = new HashMap<>();
        initializeDefaults();
    }

    /**
     * Screen defaults list "inventory" and "creative_inventory" as separate keys, unlike Config,
     * where both share one switch; "leave_bed" has no default but still reads as false through
     * getScreenSetting.
     */
    private void initializeDefaults() {
        overlaySettings.put("vignette", false);
        overlaySettings.put("spyglass", false);
        overlaySettings.put("helmet", false);
        overlaySettings.put("frostbite", false);
        overlaySettings.put("portal", false);
        overlaySettings.put("hotbar", false);
        overlaySettings.put("crosshair", false);
        overlaySettings.put("boss_event_progress", false);
        overlaySettings.put("player_health", false);
        overlaySettings.put("armor_level", false);
        overlaySettings.put("food_level", false);
        overlaySettings.put("air_level", false);
        overlaySettings.put("mount_health", false);
        overlaySettings.put("jump_bar", false);
        overlaySettings.put("experience_bar", false);
        overlaySettings.put("item_name", false);
        overlaySettings.put("sleep_fade", false);
        overlaySettings.put("potion_icons", false);
        overlaySettings.put("debug_text", false);
        overlaySettings.put("fps_graph", false);
        overlaySettings.put("record_overlay", false);
        overlaySettings.put("title_text", false);
        overlaySettings.put("subtitles", false);
        overlaySettings.put("scoreboard", false);
        overlaySettings.put("chat_panel", false);
        overlaySettings.put("player_list", false);

        screenSettings.put("inventory", false);
        screenSettings.put("creative_inventory", false);
        screenSettings.put("container", false);
        screenSettings.put("chat", false);
        screenSettings.put("death", false);
    }

    public String getName() { return name; }
    /**
     * Returns the live map, so changes made by callers change this profile directly.
     */
    public Map<String, Boolean> getOverlaySettings() { return overlaySettings; }
    public Map<String, Boolean> getScreenSettings() { return screenSettings; }
    /**
     * Accepts any key, so an unknown identifier is added as a new entry.
     */
    public void setOverlaySetting(String key, boolean value) { overlaySettings.put(key, value); }
    public void setScreenSetting(String key, boolean value) { screenSettings.put(key, value); }
    /**
     * An absent key gives false, matching the defaults set in the constructor.
     */
    public boolean getOverlaySetting(String key) { return overlaySettings.getOrDefault(key, false); }
    public boolean getScreenSetting(String key) { return screenSettings.getOrDefault(key, false); }
}
