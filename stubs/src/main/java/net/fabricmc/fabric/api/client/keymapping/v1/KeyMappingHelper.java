// Stand-in for Fabric API: adds a mod's key mapping to the game's controls, once.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private static final List<KeyMapping> MOD_KEY_MAPPINGS = new ArrayList<>();

    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        if (MOD_KEY_MAPPINGS.contains(keyMapping)) {
            throw new IllegalArgumentException("Key mapping registered twice: " + keyMapping.getName());
        }
        MOD_KEY_MAPPINGS.add(keyMapping);
        return keyMapping;
    }
}
