/*
 * Looks up the fabric-datagen entrypoints that Fabric registered and expects exactly one. It runs
 * that entrypoint against a fresh generator and checks that it adds one pack with no providers.
 */
package Nihil.Mods.hidehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

/** J14: a datagen launch calls the fabric-datagen entrypoint. */
class DataGenTest {

    @Test
    void dataGeneratorCreatesOnePackWithNoProviders() {
        List<DataGeneratorEntrypoint> entrypoints =
                FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class);
        // Exactly one is required, because only the first entrypoint is run below.
        assertEquals(1, entrypoints.size());
        FabricDataGenerator generator = new FabricDataGenerator();
        entrypoints.get(0).onInitializeDataGenerator(generator);
        assertEquals(1, generator.getPacks().size());
        assertTrue(generator.getPacks().get(0).getProviders().isEmpty());
    }
}
