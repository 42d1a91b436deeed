/*
 * Drives the mod's config screen through the O key and mouse clicks on the buttons the screen
 * draws. It checks both the live Config values and the JSON written to hidehud-client.json. Each
 * test starts with no screen open and, through InGameTest, with every option at its default and
 * the HUD shown. Buttons are found by their drawn label, so every click depends on the label text
 * matching what is asserted here.
 */
package Nihil.Mods.hidehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Nihil.Mods.hidehud.client.gui.ConfigScreen;
import Nihil.Mods.hidehud.config.Config;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J3 and J4: the config screen, opened with O and edited with the mouse. */
class ConfigScreenTest extends InGameTest {
    /**
     * The first test deletes this file before Done and before Escape, so its reappearance proves
     * that closing the screen saved it.
     */
    private static final Path CONFIG_FILE = GameRunner.CONFIG.resolve("hidehud-client.json");
    /**
     * Colours of a section's All button: GREEN while none of its options are hidden, WHITE while
     * some are, RED once all are, as the All test asserts.
     */
    private static final int GREEN = 0xFF55FF55;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int RED = 0xFFFF5555;

    /**
     * Closing whatever the previous test left open means the config screen opened next has a known
     * parent.
     */
    @BeforeEach
    void closeScreen() {
        minecraft.setScreen(null);
    }

    /**
     * Presses O and runs one tick; the result is whatever screen the game holds afterwards.
     */
    private static Screen openConfig() {
        GameRunner.press(minecraft, InputConstants.KEY_O);
        return minecraft.screen;
    }

    /**
     * Draws the screen once and keeps only the text drawn at x 247, the column this test reads row
     * labels from; index 0 is the top row shown.
     */
    private static List<String> rowLabels(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 1.0F);
        return graphics.drawn().stream().filter(d -> d.kind().equals("text") && d.x() == 247).map(Drawn::text).toList();
    }

    /**
     * Reads the file from disk, so a true result shows that the click saved at once. A missing
     * section or key makes the chained Gson calls throw.
     */
    private static boolean savedValue(String section, String key) throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG_FILE)).getAsJsonObject()
                .getAsJsonObject(section).get(key).getAsBoolean();
    }

    @Test
    void configKeyOpensTheScreenAndDoneOrEscapeSaveAndReturnToTheParent() throws Exception {
        // Opening the config screen from chat makes chat its parent, which Done must restore.
        ChatScreen chat = new ChatScreen();
        minecraft.setScreen(chat);
        Screen config = openConfig();
        assertInstanceOf(ConfigScreen.class, config);
        Files.delete(CONFIG_FILE);
        GameRunner.click(config, "Done", 0);
        assertSame(chat, minecraft.screen);
        assertTrue(Files.exists(CONFIG_FILE));

        minecraft.setScreen(null);
        config = openConfig();
        Files.delete(CONFIG_FILE);
        // Escape must report the key as handled and close to no screen, because this time the
        // config screen was opened with no screen before it.
        assertTrue(config.keyPressed(new KeyEvent(InputConstants.KEY_ESCAPE)));
        assertNull(minecraft.screen);
        assertTrue(Files.exists(CONFIG_FILE));
    }

    @Test
    void rowsFlipTheirOptionAndForceLocksTheToggle() throws Exception {
        Screen screen = openConfig();
        // Force buttons appear only inside an expanded section, so the collapsed screen has none.
        assertTrue(GameRunner.buttons(screen, "Force").isEmpty());
        GameRunner.click(screen, "Overlays [+]", 0);
        assertEquals("Vignette", rowLabels(screen).get(0));

        GameRunner.click(screen, "ON", 0);
        assertTrue(Config.hideVignette.get());
        assertTrue(savedValue("overlays", "hideVignette"));
        assertTrue(GameRunner.buttons(screen, "X OFF").get(0).active());

        // Forcing adds an X FORCE button to the row and makes its hide toggle inactive, so force
        // locks the toggle.
        GameRunner.click(screen, "Force", 0);
        assertTrue(Config.forceVignette.get());
        assertTrue(savedValue("overlays", "forceVignette"));
        assertEquals(1, GameRunner.buttons(screen, "X FORCE").size());
        assertFalse(GameRunner.buttons(screen, "X OFF").get(0).active());

        // Collapsing the section removes its rows and with them the X FORCE button.
        GameRunner.click(screen, "Overlays [-]", 0);
        assertTrue(GameRunner.buttons(screen, "X FORCE").isEmpty());
    }

    @Test
    void allButtonsShowNoneSomeOrAllHiddenAndHideAllUnlessAllAreHidden() {
        Screen screen = openConfig();
        // One option from each of the three sections, used to move each section from all hidden to
        // only some hidden.
        Config.BooleanValue[] oneOfEach = {Config.hideHand, Config.hideChatScreen, Config.hideAdvancements};
        for (int section = 0; section < 3; section++) {
            assertEquals(GREEN, GameRunner.buttons(screen, "All").get(section).color());
            GameRunner.click(screen, "All", section);
            assertEquals(RED, GameRunner.buttons(screen, "All").get(section).color());

            oneOfEach[section].set(false);
            // Setting the same screen again lets it pick up the option that was changed outside
            // it.
            minecraft.setScreen(screen);
            assertEquals(WHITE, GameRunner.buttons(screen, "All").get(section).color());
            // Clicking All while only some options are hidden hides the rest. A further click then
            // shows them all again.
            GameRunner.click(screen, "All", section);
            assertTrue(oneOfEach[section].get());
            assertEquals(RED, GameRunner.buttons(screen, "All").get(section).color());

            GameRunner.click(screen, "All", section);
            assertFalse(oneOfEach[section].get());
            assertEquals(GREEN, GameRunner.buttons(screen, "All").get(section).color());
        }
    }

    @Test
    void sortCyclesThroughItsModesAndReordersTheRows() {
        // One overlay is set away from its default before the screen opens, so the OFF sort has a
        // row to bring to the top.
        Config.hideSubtitles.set(true);
        Screen screen = openConfig();
        GameRunner.click(screen, "Overlays [+]", 0);
        assertEquals("Vignette", rowLabels(screen).get(0));
        String[] modes = {"AZ", "OFF", "RELEVANCY", "DEFAULT"};
        String[] firstRows = {"AirLevel", "Subtitles", "Hand", "Vignette"};
        for (int i = 0; i < modes.length; i++) {
            // The button to click still carries the previous mode's label: DEFAULT on the first
            // pass, then modes[i - 1]. For example, i = 1 clicks "Sort: AZ" to reach OFF, after
            // which exactly one "Sort: OFF" button must show.
            GameRunner.click(screen, GameRunner.buttons(screen, "Sort: " + (i == 0 ? "DEFAULT" : modes[i - 1])).get(0));
            assertEquals(1, GameRunner.buttons(screen, "Sort: " + modes[i]).size());
            assertEquals(firstRows[i], rowLabels(screen).get(0));
        }
    }

    @Test
    void wheelScrollbarDragAndTrackClickScrollOnlyWhenTheContentOverflowsAndNeverPastItsEnd() {
        Screen screen = openConfig();
        // With only collapsed headers the content fits, so the wheel changes nothing and no fill
        // is drawn.
        screen.mouseScrolled(400, 200, 0, -1);
        assertEquals(1, GameRunner.buttons(screen, "Overlays [+]").size());
        assertTrue(GameRunner.frame(minecraft).stream().noneMatch(d -> d.kind().equals("fill")));

        // Expanding Overlays makes the content overflow. One notch down scrolls its header out of
        // view, and one notch up brings it back.
        GameRunner.click(screen, "Overlays [+]", 0);
        assertTrue(screen.mouseScrolled(400, 200, 0, -1));
        assertTrue(GameRunner.buttons(screen, "Overlays [-]").isEmpty());
        assertTrue(screen.mouseScrolled(400, 200, 0, 1));
        assertEquals(1, GameRunner.buttons(screen, "Overlays [-]").size());

        // The scrollbar is taken to sit at x 691. A click low on its track, at y 440, jumps far
        // enough down that the External Overlays header shows and the Overlays header is gone.
        int scrollbarX = 691;
        assertTrue(screen.mouseClicked(new MouseButtonEvent(scrollbarX + 1, 440, 0), false));
        assertEquals(1, GameRunner.buttons(screen, "External Overlays [+]").size());
        assertTrue(GameRunner.buttons(screen, "Overlays [-]").isEmpty());

        // Pressing on the track at y 240, dragging up by 240 and releasing takes the view back to
        // the top.
        assertTrue(screen.mouseClicked(new MouseButtonEvent(scrollbarX + 1, 240, 0), false));
        assertTrue(screen.mouseDragged(new MouseButtonEvent(scrollbarX + 1, 0, 0), 0, -240));
        assertTrue(screen.mouseReleased(new MouseButtonEvent(scrollbarX + 1, 0, 0)));
        assertEquals(1, GameRunner.buttons(screen, "Overlays [-]").size());

        // Scrolling by -100 clamps at the end instead of going past it, which brings the Extra
        // header into reach. At the end a further notch down must report the wheel as unhandled.
        screen.mouseScrolled(400, 200, 0, -100);
        GameRunner.click(screen, "Extra [+]", 0);
        screen.mouseScrolled(400, 200, 0, -100);
        GameRunner.click(screen, "Extra [-]", 0);
        assertFalse(screen.mouseScrolled(400, 200, 0, -1));
        // Re-initialising at a height of 1000 must pull the scroll offset back, so the Overlays
        // header shows again.
        screen.init(minecraft, 854, 1000);
        assertEquals(1, GameRunner.buttons(screen, "Overlays [-]").size());
    }
}
