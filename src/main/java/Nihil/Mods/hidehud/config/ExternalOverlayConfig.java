/*
 * Tracks overlays named by identifier strings, each with independent hidden and forced flags, and
 * mirrors them to their own JSON file. Entries appear when discover first sees an id or when a
 * setter names an unknown id. Every public method runs a one-time lazy load first and, when it
 * changes state, rewrites the file, and all public methods are synchronized on the class, which
 * also covers the shared map and loaded flag. The file may give each id either an object with
 * hidden and forced or a bare boolean, which is read as hidden.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

public final class ExternalOverlayConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("hidehud_external_overlays.json");
    /**
     * Keyed by the identifier's string form, so lookups by string and by Identifier agree.
     * Insertion order sets the order of the saved file.
     */
    private static final Map<String, OverlayState> OVERLAYS = new LinkedHashMap<>();

    private static boolean loaded = false;

    private ExternalOverlayConfig() {
    }

    /**
     * Returns true only the first time an id is seen; the new entry starts with both flags false
     * and is saved at once.
     */
    public static synchronized boolean discover(Identifier overlayId) {
        load();

        String key = overlayId.toString();
        if (OVERLAYS.containsKey(key)) {
            return false;
        }

        OVERLAYS.put(key, new OverlayState());
        save();
        return true;
    }

    /**
     * Returns a sorted copy, so callers can't change the map through it; natural String order puts
     * "a:x" before "b:y".
     */
    public static synchronized List<String> getOverlayIds() {
        load();

        List<String> ids = new ArrayList<>(OVERLAYS.keySet());
        Collections.sort(ids);
        return ids;
    }

    /**
     * An unknown id reads as not hidden and no entry is created.
     */
    public static synchronized boolean isHidden(String overlayId) {
        load();

        OverlayState state = OVERLAYS.get(overlayId);
        return state != null && state.hidden;
    }

    /**
     * Uses getOrCreate, so setting a flag on an id never discovered still adds and saves it.
     */
    public static synchronized void setHidden(String overlayId, boolean hidden) {
        load();

        getOrCreate(overlayId).hidden = hidden;
        save();
    }

    public static synchronized boolean isForced(String overlayId) {
        load();

        OverlayState state = OVERLAYS.get(overlayId);
        return state != null && state.forced;
    }

    public static synchronized void setForced(String overlayId, boolean forced) {
        load();

        getOrCreate(overlayId).forced = forced;
        save();
    }

    /**
     * The emptiness check matters because allMatch on an empty stream returns true; with no
     * overlays the result is false.
     */
    public static synchronized boolean areAllHidden() {
        load();

        return !OVERLAYS.isEmpty() && OVERLAYS.values().stream().allMatch(state -> state.hidden);
    }

    /**
     * False when there are no overlays.
     */
    public static synchronized boolean areAnyHidden() {
        load();

        return OVERLAYS.values().stream().anyMatch(state -> state.hidden);
    }

    /**
     * Changes existing entries only; forced flags are left as they are, and the file is rewritten
     * even when the map is empty.
     */
    public static synchronized void setAllHidden(boolean hidden) {
        load();

        for (OverlayState state : OVERLAYS.values()) {
            state.hidden = hidden;
        }
        save();
    }

    private static OverlayState getOrCreate(String overlayId) {
        return OVERLAYS.computeIfAbsent(overlayId, ignored -> new OverlayState());
    }

    /**
     * Unlike Config.load, a missing file is not created here; the file first appears on the first
     * save.
     */
    private static void load() {
        if (loaded) {
            return;
        }

        loaded = true;
        if (!Files.exists(CONFIG_PATH)) {
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            JsonObject root = GSON.fromJson(reader, JsonObject.class);
            if (root == null) {
                return;
            }

            // Every top-level member becomes an entry; keys are taken as they are, without parsing
            // them as identifiers.
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                OverlayState state = new OverlayState();
                JsonElement value = entry.getValue();
                if (value.isJsonObject()) {
                    JsonObject object = value.getAsJsonObject();
                    if (object.has("hidden")) {
                        // getAsBoolean on an object, array or null throws, which ends the loop:
                        // entries already put stay, later ones are dropped, and the next save
                        // writes only what was kept.
                        state.hidden = object.get("hidden").getAsBoolean();
                    }
                    if (object.has("forced")) {
                        state.forced = object.get("forced").getAsBoolean();
                    }
                } else {
                    // A bare boolean such as "mod:overlay": true gives hidden true and forced
                    // false.
                    state.hidden = value.getAsBoolean();
                }
                OVERLAYS.put(entry.getKey(), state);
            }
        } catch (IOException | IllegalStateException | UnsupportedOperationException | JsonParseException ignored) {
        }
    }

    /**
     * Always writes the object form with both flags, so a file holding bare booleans is converted
     * on its first save.
     */
    private static void save() {
        JsonObject root = new JsonObject();
        for (Map.Entry<String, OverlayState> entry : OVERLAYS.entrySet()) {
            JsonObject object = new JsonObject();
            object.addProperty("hidden", entry.getValue().hidden);
            object.addProperty("forced", entry.getValue().forced);
            root.add(entry.getKey(), object);
        }

        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(root, writer);
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Both flags default to false for new and bare-boolean entries.
     */
    private static class OverlayState {
        boolean hidden;
        boolean forced;
    }
}
