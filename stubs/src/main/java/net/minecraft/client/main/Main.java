// Stand-in for Minecraft's launcher: loads the mods as Fabric does, makes the game, then plays the
// commands a player types, one a line, each followed by one client tick.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.toasts.AdvancementToast;
import net.minecraft.client.gui.components.toasts.RecipeToast;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

/**
 * Minecraft's own Main parses launcher options and starts the game, but this stub does something
 * else. It either runs each fabric-datagen entrypoint on a fresh FabricDataGenerator and prints
 * its pack and provider counts, or it calls start and reads commands from standard input until
 * input ends or a line reads quit. Each line is split on whitespace and matched by its first word
 * and word count, so "click 10 20" matches "click 3". An unknown, incomplete or unparsable command
 * prints USAGE. One client tick follows every line, including blank and failed ones.
 */
public final class Main {
    private static final String USAGE = "commands: key NAME | click X Y | release X Y | drag X Y DY | scroll X Y AMOUNT"
            + " | open inventory|creative|container|chat|bed|death|none | toast recipe|advancement|system"
            + " | layer NAMESPACE:PATH | scope on|off | frame | quit";

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 0 && args[0].equals("--datagen")) {
            for (DataGeneratorEntrypoint entrypoint : FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
                FabricDataGenerator generator = new FabricDataGenerator();
                entrypoint.onInitializeDataGenerator(generator);
                System.out.println(entrypoint.getClass().getName() + ": " + generator.getPacks().size() + " pack(s)");
                for (FabricDataGenerator.Pack pack : generator.getPacks()) {
                    System.out.println("  pack with " + pack.getProviders().size() + " provider(s) " + pack.getProviders());
                }
            }
            return;
        }
        Minecraft minecraft = start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            if (!line.isBlank() && !run(minecraft, line.trim().split("\\s+"))) {
                System.out.println(USAGE);
            }
            minecraft.tick();
        }
    }

    /**
     * Calls each client entrypoint, then makes the game: an 854 x 480 window and a player in first
     * person wearing a carved pumpkin, frozen and in a portal, so that every camera overlay draws.
     */
    public static Minecraft start() {
        for (ClientModInitializer entrypoint : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
        }
        Minecraft minecraft = new Minecraft(854, 480);
        LocalPlayer player = new LocalPlayer(minecraft);
        player.getInventory().armor[3] = new ItemStack(Blocks.CARVED_PUMPKIN.asItem());
        player.setTicksFrozen(140);
        player.oSpinningEffectIntensity = 0.5F;
        player.spinningEffectIntensity = 0.5F;
        minecraft.player = player;
        return minecraft;
    }

    /** False for a command that is not known or is not complete; it then changes nothing. */
    private static boolean run(Minecraft minecraft, String[] words) {
        Screen screen = minecraft.screen;
        try {
            switch (words[0] + " " + words.length) {
                case "key 2" -> key(minecraft, words[1]);
                case "click 3" -> {
                    if (screen != null) {
                        screen.mouseClicked(mouse(words), false);
                    }
                }
                case "release 3" -> {
                    if (screen != null) {
                        screen.mouseReleased(mouse(words));
                    }
                }
                case "drag 4" -> {
                    if (screen != null) {
                        screen.mouseDragged(mouse(words), 0, Double.parseDouble(words[3]));
                    }
                }
                case "scroll 4" -> {
                    if (screen != null) {
                        screen.mouseScrolled(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
                    }
                }
                case "open 2" -> minecraft.setScreen(switch (words[1]) {
                    case "inventory" -> new InventoryScreen();
                    case "creative" -> new CreativeModeInventoryScreen();
                    case "container" -> new ContainerScreen();
                    case "chat" -> new ChatScreen();
                    case "bed" -> new InBedChatScreen();
                    case "death" -> new DeathScreen();
                    case "none" -> null;
                    default -> throw new IllegalArgumentException(words[1]);
                });
                case "toast 2" -> minecraft.getToastManager().addToast(switch (words[1]) {
                    case "recipe" -> new RecipeToast();
                    case "advancement" -> new AdvancementToast();
                    case "system" -> new SystemToast();
                    default -> throw new IllegalArgumentException(words[1]);
                });
                case "layer 2" -> minecraft.gui.addLayer(Identifier.parse(words[1]));
                case "scope 2" -> minecraft.player.scoping = words[1].equals("on");
                case "frame 1" -> {
                    GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                    minecraft.gameRenderer.render(new DeltaTracker(1.0F, 1.0F), graphics);
                    graphics.drawn().forEach(System.out::println);
                }
                default -> {
                    return false;
                }
            }
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The key goes to the open screen first; what no screen takes clicks the key mappings bound to it. */
    private static void key(Minecraft minecraft, String name) {
        int key;
        if (name.equals("ESCAPE")) {
            key = InputConstants.KEY_ESCAPE;
        } else if (name.length() == 1 && Character.isLetterOrDigit(name.charAt(0))) {
            key = Character.toUpperCase(name.charAt(0));
        } else {
            throw new IllegalArgumentException(name);
        }
        if (minecraft.screen == null || !minecraft.screen.keyPressed(new KeyEvent(key))) {
            KeyMapping.click(key);
        }
    }

    private static MouseButtonEvent mouse(String[] words) {
        return new MouseButtonEvent(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
    }
}
