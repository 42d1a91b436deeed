/*
 * Keeps named HUD profiles in a static map that mirrors pretty-printed JSON files in a directory
 * under the Fabric config folder. initialize creates that directory, rereads every file through
 * loadProfiles and makes sure a "default" profile exists. saveProfile writes one file and records
 * the profile in the map, and createProfile and deleteProfile keep the map and the files in step.
 * applyProfile copies a stored profile's overlay and screen booleans into the matching Config
 * entries and remembers it as the current profile. Files are read from disk only by loadProfiles,
 * so the map stays empty until initialize has run.
 */
package Nihil.Mods.hidehud.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class HUDProfileManager {
    private static final String PROFILES_DIR = "hidehud_profiles";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Keyed by the name stored inside each JSON file, not by the file name; if two files carry the
     * same name, the one listed later wins.
     */
    private static Map<String, HUDProfile> profiles = new HashMap<>();
    /**
     * Changed only by applyProfile and deleteProfile, and not checked against the map when read.
     */
    private static String currentProfile = "default";

    public static void initialize() {
        Path profilesPath = FabricLoader.getInstance().getConfigDir().resolve(PROFILES_DIR);
        try {
            if (!Files.exists(profilesPath)) {
                Files.createDirectories(profilesPath);
            }
            loadProfiles();
            // A default profile is built only when no loaded file is named "default"; saveProfile
            // writes its file and also puts it in the map.
            if (!profiles.containsKey("default")) {
                HUDProfile defaultProfile = new HUDProfile("default");
                saveProfile(defaultProfile);
                profiles.put("default", defaultProfile);
            }
        } catch (IOException e) {
            System.err.println("[HUDProfileManager] Error initializing profiles: " + e.getMessage());
        }
    }

    public static void loadProfiles() {
        // Clearing first drops profiles whose files have since been removed; a file that fails to
        // read or parse is logged and skipped, and the rest still load.
        profiles.clear();
        File profilesDir = FabricLoader.getInstance().getConfigDir().resolve(PROFILES_DIR).toFile();
        // listFiles returns null when the directory is missing or cannot be listed, hence the null
        // check below.
        File[] profileFiles = profilesDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (profileFiles != null) {
            for (File file : profileFiles) {
                try (FileReader reader = new FileReader(file)) {
                    HUDProfile profile = GSON.fromJson(reader, HUDProfile.class);
                    // An empty file reads as null and is skipped.
                    if (profile != null) {
                        profiles.put(profile.getName(), profile);
                    }
                } catch (IOException | JsonParseException e) {
                    System.err.println("[HUDProfileManager] Error loading profile " + file.getName() + ": " + e.getMessage());
                }
            }
        }
    }

    public static void saveProfile(HUDProfile profile) {
        // The file name comes from the profile name, so profile "pvp" is written to "pvp.json";
        // the map is updated only if the write succeeds.
        File profileFile = FabricLoader.getInstance().getConfigDir().resolve(PROFILES_DIR).resolve(profile.getName() + ".json").toFile();
        try (FileWriter writer = new FileWriter(profileFile)) {
            GSON.toJson(profile, writer);
            profiles.put(profile.getName(), profile);
        } catch (IOException e) {
            System.err.println("[HUDProfileManager] Error saving profile " + profile.getName() + ": " + e.getMessage());
        }
    }

    public static void applyProfile(String profileName) {
        HUDProfile profile = profiles.get(profileName);
        if (profile != null) {
            currentProfile = profileName;
            // Keys with no matching Config entry are ignored, and settings the profile lacks keep
            // their current values.
            profile.getOverlaySettings().forEach((key, value) -> {
                Config.BooleanValue configValue = Config.getOverlayConfig(key);
                if (configValue != null) {
                    configValue.set(value);
                }
            });
            profile.getScreenSettings().forEach((key, value) -> {
                Config.BooleanValue configValue = Config.getScreenConfig(key);
                if (configValue != null) {
                    configValue.set(value);
                }
            });
            // The chat message is sent only when a player exists.
            if (Minecraft.getInstance().player != null) {
                Minecraft.getInstance().player.sendSystemMessage(Component.literal("HideHUD: Profile '" + profileName + "' applied"));
            }
        }
    }

    public static HUDProfile getCurrentProfile() {
        // Falls back to the default profile if the current name is no longer in the map, and
        // returns null if neither is present.
        return profiles.getOrDefault(currentProfile, profiles.get("default"));
    }

    public static Map<String, HUDProfile> getProfiles() {
        // Returns the live map, so changes made through it act directly on the manager's state.
        return profiles;
    }

    public static void createProfile(String name) {
        // An existing name is left as it is and never overwritten with a blank profile.
        if (!profiles.containsKey(name)) {
            HUDProfile profile = new HUDProfile(name);
            saveProfile(profile);
            profiles.put(name, profile);
        }
    }

    public static void deleteProfile(String name) {
        // The default profile can never be deleted; deleting the current profile switches back to
        // default and reapplies its settings.
        if (!name.equals("default") && profiles.containsKey(name)) {
            profiles.remove(name);
            File profileFile = FabricLoader.getInstance().getConfigDir().resolve(PROFILES_DIR).resolve(name + ".json").toFile();
            if (profileFile.exists()) {
                profileFile.delete();
            }
            if (currentProfile.equals(name)) {
                currentProfile = "default";
                applyProfile("default");
            }
        }
    }
}
