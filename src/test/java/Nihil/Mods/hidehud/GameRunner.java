package Nihil.Mods.hidehud;

import Nihil.Mods.hidehud.config.Config;
import Nihil.Mods.hidehud.procedures.ToggleHUDProcedure;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.main.Main;

/** Starts the mod and the game as the stand-in launcher does, and drives the game as a player would. */
public final class GameRunner {
    public static final Path CONFIG = FabricLoader.getInstance().getConfigDir();

    private GameRunner() {
    }

    /** Removes the config directory left by an earlier test class. */
    public static void clearConfig() {
        if (Files.exists(CONFIG)) {
            try (Stream<Path> paths = Files.walk(CONFIG)) {
                // Reverse order deletes children before their directories, because a directory
                // that is not empty cannot be deleted.
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static Minecraft start() {
        return Main.start();
    }

    /** Sets every option back to its default and shows the HUD. */
    public static void reset() {
        try {
            // Every public static BooleanValue of Config goes back to its default, and fields of
            // other types are skipped.
            for (Field field : Config.class.getFields()) {
                if (field.get(null) instanceof Config.BooleanValue value) {
                    value.set(value.defaultValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // The HUD toggle is not a Config option, so it is reset separately.
        setHidden(false);
    }

    public static void setHidden(boolean hidden) {
        // execute flips the state, so it runs only when the state differs from the one wanted.
        if (ToggleHUDProcedure.isGuiHidden() != hidden) {
            ToggleHUDProcedure.execute();
        }
    }

    public static void press(Minecraft minecraft, int key) {
        // The press is only queued here; the tick lets the game act on it.
        KeyMapping.click(key);
        minecraft.tick();
    }

    public static List<Drawn> frame(Minecraft minecraft) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // A fresh recorder per frame means the list holds only this frame's draws.
        minecraft.gameRenderer.render(new DeltaTracker(1.0F, 1.0F), graphics);
        return graphics.drawn();
    }

    /** The names of the drawn elements of one kind, such as "layer" or "overlay". */
    public static List<String> drawn(Minecraft minecraft, String kind) {
        return frame(minecraft).stream().filter(d -> d.kind().equals(kind)).map(Drawn::text).toList();
    }

    public static List<Drawn> buttons(Screen screen, String label) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 1.0F);
        // Labels must match exactly, so "Overlays [+]" and "Overlays [-]" are told apart.
        return graphics.drawn().stream().filter(d -> d.kind().equals("button") && d.text().equals(label)).toList();
    }

    public static void click(Screen screen, Drawn button) {
        // Clicks one pixel inside the button's top-left corner with button 0, the left button.
        screen.mouseClicked(new MouseButtonEvent(button.x() + 1, button.y() + 1, 0), false);
    }

    /** Clicks the index-th button with this label as the screen shows it now. */
    public static void click(Screen screen, String label, int index) {
        click(screen, buttons(screen, label).get(index));
    }
}
