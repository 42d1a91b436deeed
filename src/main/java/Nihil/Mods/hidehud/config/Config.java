/*
 * Holds the mod's boolean HUD switches in one static registry and saves them as nested JSON in the
 * Fabric config directory. Each public field is created by define while the class initializes,
 * which records it in an insertion-ordered map keyed by a dotted path; load and save walk that
 * map, and find and put turn each path such as "overlays.hideHotbar" into nested objects. Reading
 * or writing through BooleanValue first triggers a one-time lazy load, and each set rewrites the
 * whole file from memory. The lookup methods map short lowercase identifiers to the matching hide
 * or force value and return null for identifiers they don't know.
 */
package Nihil.Mods.hidehud.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class Config {
    /**
     * Pretty printing makes the saved file indented and readable; parsing doesn't depend on it.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once during class initialization, so the location is fixed for the rest of the run.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("hidehud-client.json");
    /**
     * Must stay declared above the define calls: static initializers run in source order, so a map
     * declared later would still be null when the first define runs. Insertion order also makes
     * the saved file list keys in field order.
     */
    private static final Map<String, BooleanValue> VALUES = new LinkedHashMap<>();
    /**
     * Guards against re-reading the file; load sets it before touching disk.
     */
    private static boolean loaded = false;

    /**
     * All switches default to false, so a missing file or missing key leaves every overlay shown
     * normally.
     */
    public static final BooleanValue hideVignette = define("overlays.hideVignette", false);
    public static final BooleanValue hideSpyglass = define("overlays.hideSpyglass", false);
    public static final BooleanValue hideHelmet = define("overlays.hideHelmet", false);
    public static final BooleanValue hideFrostbite = define("overlays.hideFrostbite", false);
    public static final BooleanValue hidePortal = define("overlays.hidePortal", false);
    public static final BooleanValue hideHotbar = define("overlays.hideHotbar", false);
    public static final BooleanValue hideCrosshair = define("overlays.hideCrosshair", false);
    public static final BooleanValue hideBossEventProgress = define("overlays.hideBossEventProgress", false);
    public static final BooleanValue hidePlayerHealth = define("overlays.hidePlayerHealth", false);
    public static final BooleanValue hideArmorLevel = define("overlays.hideArmorLevel", false);
    public static final BooleanValue hideFoodLevel = define("overlays.hideFoodLevel", false);
    public static final BooleanValue hideAirLevel = define("overlays.hideAirLevel", false);
    public static final BooleanValue hideMountHealth = define("overlays.hideMountHealth", false);
    public static final BooleanValue hideJumpBar = define("overlays.hideJumpBar", false);
    public static final BooleanValue hideExperienceBar = define("overlays.hideExperienceBar", false);
    public static final BooleanValue hideItemName = define("overlays.hideItemName", false);
    public static final BooleanValue hideSleepFade = define("overlays.hideSleepFade", false);
    public static final BooleanValue hidePotionIcons = define("overlays.hidePotionIcons", false);
    public static final BooleanValue hideDebugText = define("overlays.hideDebugText", false);
    public static final BooleanValue hideFPSGraph = define("overlays.hideFPSGraph", false);
    public static final BooleanValue hideRecordOverlay = define("overlays.hideRecordOverlay", false);
    public static final BooleanValue hideTitleText = define("overlays.hideTitleText", false);
    public static final BooleanValue hideSubtitles = define("overlays.hideSubtitles", false);
    public static final BooleanValue hideScoreboard = define("overlays.hideScoreboard", false);
    public static final BooleanValue hideChatPanel = define("overlays.hideChatPanel", false);
    public static final BooleanValue hidePlayerList = define("overlays.hidePlayerList", false);
    /**
     * The overlay lookups below have no identifier that returns this value, so callers reach it
     * only through the field itself.
     */
    public static final BooleanValue hideHand = define("overlays.hideHand", false);

    /**
     * Same identifiers as the hide group, stored under a separate "force" key per overlay.
     */
    public static final BooleanValue forceVignette = define("overlays.forceVignette", false);
    public static final BooleanValue forceSpyglass = define("overlays.forceSpyglass", false);
    public static final BooleanValue forceHelmet = define("overlays.forceHelmet", false);
    public static final BooleanValue forceFrostbite = define("overlays.forceFrostbite", false);
    public static final BooleanValue forcePortal = define("overlays.forcePortal", false);
    public static final BooleanValue forceHotbar = define("overlays.forceHotbar", false);
    public static final BooleanValue forceCrosshair = define("overlays.forceCrosshair", false);
    public static final BooleanValue forceBossEventProgress = define("overlays.forceBossEventProgress", false);
    public static final BooleanValue forcePlayerHealth = define("overlays.forcePlayerHealth", false);
    public static final BooleanValue forceArmorLevel = define("overlays.forceArmorLevel", false);
    public static final BooleanValue forceFoodLevel = define("overlays.forceFoodLevel", false);
    public static final BooleanValue forceAirLevel = define("overlays.forceAirLevel", false);
    public static final BooleanValue forceMountHealth = define("overlays.forceMountHealth", false);
    public static final BooleanValue forceJumpBar = define("overlays.forceJumpBar", false);
    public static final BooleanValue forceExperienceBar = define("overlays.forceExperienceBar", false);
    public static final BooleanValue forceItemName = define("overlays.forceItemName", false);
    public static final BooleanValue forceSleepFade = define("overlays.forceSleepFade", false);
    public static final BooleanValue forcePotionIcons = define("overlays.forcePotionIcons", false);
    public static final BooleanValue forceDebugText = define("overlays.forceDebugText", false);
    public static final BooleanValue forceFPSGraph = define("overlays.forceFPSGraph", false);
    public static final BooleanValue forceRecordOverlay = define("overlays.forceRecordOverlay", false);
    public static final BooleanValue forceTitleText = define("overlays.forceTitleText", false);
    public static final BooleanValue forceSubtitles = define("overlays.forceSubtitles", false);
    public static final BooleanValue forceScoreboard = define("overlays.forceScoreboard", false);
    public static final BooleanValue forceChatPanel = define("overlays.forceChatPanel", false);
    public static final BooleanValue forcePlayerList = define("overlays.forcePlayerList", false);
    public static final BooleanValue forceHand = define("overlays.forceHand", false);

    /**
     * The "screens." prefix makes put nest these under their own JSON object.
     */
    public static final BooleanValue hideInventoryScreen = define("screens.hideInventoryScreen", false);
    public static final BooleanValue hideContainerScreen = define("screens.hideContainerScreen", false);
    public static final BooleanValue hideChatScreen = define("screens.hideChatScreen", false);
    public static final BooleanValue hideDeathScreen = define("screens.hideDeathScreen", false);
    public static final BooleanValue hideLeaveBedScreen = define("screens.hideLeaveBedScreen", false);

    public static final BooleanValue forceInventoryScreen = define("screens.forceInventoryScreen", false);
    public static final BooleanValue forceContainerScreen = define("screens.forceContainerScreen", false);
    public static final BooleanValue forceChatScreen = define("screens.forceChatScreen", false);
    public static final BooleanValue forceDeathScreen = define("screens.forceDeathScreen", false);
    public static final BooleanValue forceLeaveBedScreen = define("screens.forceLeaveBedScreen", false);

    /**
     * The extra group has hide switches only; no force counterparts are defined.
     */
    public static final BooleanValue hideNotifications = define("extra.hideNotifications", false);
    public static final BooleanValue hideRecipesDiscovered = define("extra.hideRecipesDiscovered", false);
    public static final BooleanValue hideAdvancements = define("extra.hideAdvancements", false);

    /**
     * Registers the value under its path as it is built. A repeated key would replace the earlier
     * map entry, so only the later field would be loaded and saved.
     */
    private static BooleanValue define(String key, boolean defaultValue) {
        BooleanValue value = new BooleanValue(key, defaultValue);
        VALUES.put(key, value);
        return value;
    }

    /**
     * Synchronized so that concurrent first calls from get and set read the file only once.
     */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        // Set before any disk access, so a missing, unreadable or malformed file is tried only
        // once and later calls keep the in-memory values.
        loaded = true;
        // A first run writes every default to disk so the file exists for editing.
        if (!Files.exists(CONFIG_PATH)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            // Gson returns null for an empty file, in which case every value keeps its default.
            JsonObject root = GSON.fromJson(reader, JsonObject.class);
            if (root == null) {
                return;
            }
            // Iterates the registered keys, not the file's, so unknown entries in the file are
            // ignored and absent ones keep their defaults. If reading fails partway, values
            // assigned before the failure stay and the rest keep their defaults.
            for (Map.Entry<String, BooleanValue> entry : VALUES.entrySet()) {
                JsonElement value = find(root, entry.getKey());
                // Objects and arrays are skipped. Gson reads a string primitive with
                // Boolean.parseBoolean, so "true" gives true while a number such as 1 gives false.
                if (value != null && value.isJsonPrimitive()) {
                    entry.getValue().value = value.getAsBoolean();
                }
            }
        } catch (IOException | IllegalStateException | JsonParseException ignored) {
        }
    }

    /**
     * Builds a fresh tree from memory, so unknown keys and hand edits in the file are replaced on
     * every save.
     */
    public static synchronized void save() {
        JsonObject root = new JsonObject();
        for (Map.Entry<String, BooleanValue> entry : VALUES.entrySet()) {
            put(root, entry.getKey(), entry.getValue().value);
        }
        try {
            // Creates the config directory if needed; any I/O failure is swallowed, leaving the
            // in-memory value changed but the file untouched.
            Files.createDirectories(CONFIG_PATH.getParent());
            // newBufferedWriter truncates an existing file before writing.
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(root, writer);
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Splits on a literal dot and walks every segment but the last as an object. For
     * "overlays.hideHotbar" it descends into "overlays" and returns its "hideHotbar" member.
     * Returns null if a middle segment is absent or not an object, or if the last member is
     * absent.
     */
    private static JsonElement find(JsonObject root, String path) {
        String[] parts = path.split("\\.");
        JsonObject current = root;
        for (int i = 0; i < parts.length - 1; i++) {
            JsonElement child = current.get(parts[i]);
            if (child == null || !child.isJsonObject()) {
                return null;
            }
            current = child.getAsJsonObject();
        }
        return current.get(parts[parts.length - 1]);
    }

    /**
     * Mirror of find for writing: missing middle segments are created, and a middle segment
     * holding a non-object is replaced by a new object. The first "overlays.*" key creates the
     * "overlays" object and later keys reuse it; addProperty overwrites an existing leaf.
     */
    private static void put(JsonObject root, String path, boolean value) {
        String[] parts = path.split("\\.");
        JsonObject current = root;
        for (int i = 0; i < parts.length - 1; i++) {
            JsonElement child = current.get(parts[i]);
            if (child != null && child.isJsonObject()) {
                current = child.getAsJsonObject();
            } else {
                JsonObject created = new JsonObject();
                current.add(parts[i], created);
                current = created;
            }
        }
        current.addProperty(parts[parts.length - 1], value);
    }

    /**
     * Maps an overlay identifier to its hide switch. Unknown identifiers give null, and a null key
     * makes the String switch throw NullPointerException.
     */
    public static BooleanValue getOverlayConfig(String key) {
        return switch (key) {
            case "vignette" -> hideVignette;
            case "spyglass" -> hideSpyglass;
            case "helmet" -> hideHelmet;
            case "frostbite" -> hideFrostbite;
            case "portal" -> hidePortal;
            case "hotbar" -> hideHotbar;
            case "crosshair" -> hideCrosshair;
            case "boss_event_progress" -> hideBossEventProgress;
            case "player_health" -> hidePlayerHealth;
            case "armor_level" -> hideArmorLevel;
            case "food_level" -> hideFoodLevel;
            case "air_level" -> hideAirLevel;
            case "mount_health" -> hideMountHealth;
            case "jump_bar" -> hideJumpBar;
            case "experience_bar" -> hideExperienceBar;
            case "item_name" -> hideItemName;
            case "sleep_fade" -> hideSleepFade;
            case "potion_icons" -> hidePotionIcons;
            case "debug_text" -> hideDebugText;
            case "fps_graph" -> hideFPSGraph;
            case "record_overlay" -> hideRecordOverlay;
            case "title_text" -> hideTitleText;
            case "subtitles" -> hideSubtitles;
            case "scoreboard" -> hideScoreboard;
            case "chat_panel" -> hideChatPanel;
            case "player_list" -> hidePlayerList;
            default -> null;
        };
    }

    /**
     * Accepts the same 26 identifiers as getOverlayConfig but returns the force switches.
     */
    public static BooleanValue getForceOverlayConfig(String key) {
        return switch (key) {
            case "vignette" -> forceVignette;
            case "spyglass" -> forceSpyglass;
            case "helmet" -> forceHelmet;
            case "frostbite" -> forceFrostbite;
            case "portal" -> forcePortal;
            case "hotbar" -> forceHotbar;
            case "crosshair" -> forceCrosshair;
            case "boss_event_progress" -> forceBossEventProgress;
            case "player_health" -> forcePlayerHealth;
            case "armor_level" -> forceArmorLevel;
            case "food_level" -> forceFoodLevel;
            case "air_level" -> forceAirLevel;
            case "mount_health" -> forceMountHealth;
            case "jump_bar" -> forceJumpBar;
            case "experience_bar" -> forceExperienceBar;
            case "item_name" -> forceItemName;
            case "sleep_fade" -> forceSleepFade;
            case "potion_icons" -> forcePotionIcons;
            case "debug_text" -> forceDebugText;
            case "fps_graph" -> forceFPSGraph;
            case "record_overlay" -> forceRecordOverlay;
            case "title_text" -> forceTitleText;
            case "subtitles" -> forceSubtitles;
            case "scoreboard" -> forceScoreboard;
            case "chat_panel" -> forceChatPanel;
            case "player_list" -> forcePlayerList;
            default -> null;
        };
    }

    /**
     * Two identifiers share each of the first two values: "inventory" and "creative_inventory"
     * both give the inventory switch, and "chest" and "container" both give the container switch.
     */
    public static BooleanValue getScreenConfig(String key) {
        return switch (key) {
            case "inventory", "creative_inventory" -> hideInventoryScreen;
            case "chest", "container" -> hideContainerScreen;
            case "chat" -> hideChatScreen;
            case "death" -> hideDeathScreen;
            case "leave_bed" -> hideLeaveBedScreen;
            default -> null;
        };
    }

    /**
     * Same identifiers and pairings as getScreenConfig, returning the force switches.
     */
    public static BooleanValue getForceScreenConfig(String key) {
        return switch (key) {
            case "inventory", "creative_inventory" -> forceInventoryScreen;
            case "chest", "container" -> forceContainerScreen;
            case "chat" -> forceChatScreen;
            case "death" -> forceDeathScreen;
            case "leave_bed" -> forceLeaveBedScreen;
            default -> null;
        };
    }

    /**
     * Only three identifiers are recognised; any other returns null.
     */
    public static BooleanValue getExtraConfig(String key) {
        return switch (key) {
            case "notifications" -> hideNotifications;
            case "recipes_discovered" -> hideRecipesDiscovered;
            case "advancements" -> hideAdvancements;
            default -> null;
        };
    }

    /**
     * One persisted switch. Instances exist only through define, so each one is also in VALUES and
     * takes part in load and save.
     */
    public static final class BooleanValue {
        private final String key;
        private final boolean defaultValue;
        /**
         * Written directly by Config.load through nested-class access as well as by set.
         */
        private boolean value;

        private BooleanValue(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        /**
         * Loads first, so the first read anywhere replaces the default with the file's value
         * before returning it.
         */
        public boolean get() {
            Config.load();
            return this.value;
        }

        /**
         * Loading before assigning matters: if the first load ran after this assignment, it would
         * overwrite the new value with the file's old one. Saving afterwards writes every switch,
         * not just this one.
         */
        public void set(boolean value) {
            Config.load();
            this.value = value;
            Config.save();
        }

        public String key() {
            return this.key;
        }

        /**
         * Kept separately from value; neither load nor set changes it.
         */
        public boolean defaultValue() {
            return this.defaultValue;
        }
    }
}
