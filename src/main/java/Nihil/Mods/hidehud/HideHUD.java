/*
 * Serves as the NeoForge entry point for the hidehud mod: the loader builds it with the mod's
 * event bus and container, and it subscribes a client setup handler, registers the client config
 * spec and supplies a factory that builds the config screen around the parent screen.
 */
package Nihil.Mods.hidehud;

import Nihil.Mods.hidehud.client.gui.ConfigScreen;
import Nihil.Mods.hidehud.config.Config;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod("hidehud")
public class HideHUD
{
    public static final String MODID = "hidehud";

    @SuppressWarnings("removal")
    public HideHUD(IEventBus modEventBus, ModContainer modContainer) {
        // The mod bus routes FMLClientSetupEvent to this handler based on its parameter type.
        modEventBus.addListener(this::clientSetup);
        // Register client-side config entries
        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
        // Expose our ConfigScreen as this mod's config screen
        modContainer.registerExtensionPoint(
                IConfigScreenFactory.class,
                (container, parent) -> new ConfigScreen(parent)
        );
    }

    private void clientSetup(final FMLClientSetupEvent event) {
    }
}
