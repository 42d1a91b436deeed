// Stand-in for Fabric API: the data generator handed to a mod; it keeps the packs the mod creates.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricDataGenerator {
    private final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        this.packs.add(pack);
        return pack;
    }

    public List<Pack> getPacks() {
        return this.packs;
    }

    public static final class Pack {
        private final List<Object> providers = new ArrayList<>();

        public List<Object> getProviders() {
            return this.providers;
        }
    }
}
