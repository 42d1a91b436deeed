/*
 * Renders whole frames and reads what they drew to check the mod's hooks on camera overlays, the
 * experience level, the held hand and toasts. Most checks follow one rule: a hide option removes
 * its element only while the toggle hides the HUD, and the matching force option removes it at
 * once. All tests share one game, so each starts with options reset and with the spyglass not in
 * use.
 */
package Nihil.Mods.hidehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Nihil.Mods.hidehud.config.Config;

import java.util.List;

import net.minecraft.client.gui.components.toasts.AdvancementToast;
import net.minecraft.client.gui.components.toasts.RecipeToast;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.components.toasts.ToastManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J7, J8, J9 and J11: what the mod's mixins change in a frame the game draws, and in its toasts. */
class MixinFrameTest extends InGameTest {
    /**
     * Drawn names of the helmet and frostbite overlays, paired with hideHelmet and hideFrostbite
     * in the force test.
     */
    private static final String PUMPKIN = "minecraft:misc/pumpkinblur";
    private static final String FROST = "minecraft:misc/powder_snow_outline";

    @BeforeEach
    void stopScoping() {
        // Scoping changes which overlay is drawn, so it is cleared before each test.
        minecraft.player.scoping = false;
    }

    @Test
    void cameraOverlaysFollowTheirOwnOptions() {
        assertEquals(List.of("vignette", PUMPKIN, FROST, "portal"), GameRunner.drawn(minecraft, "overlay"));
        // While scoping, spyglass takes the place of the pumpkin overlay in the list.
        minecraft.player.scoping = true;
        assertEquals(List.of("vignette", "spyglass", FROST, "portal"), GameRunner.drawn(minecraft, "overlay"));

        // hideSpyglass waits for the toggle, but forcePortal drops portal at once. After the HUD
        // is hidden, spyglass goes too.
        Config.hideSpyglass.set(true);
        Config.forcePortal.set(true);
        assertEquals(List.of("vignette", "spyglass", FROST), GameRunner.drawn(minecraft, "overlay"));
        GameRunner.setHidden(true);
        assertEquals(List.of("vignette", FROST), GameRunner.drawn(minecraft, "overlay"));
    }

    @Test
    void cameraOverlayForceBeatsTheToggle() {
        Config.BooleanValue[] hide = {Config.hideVignette, Config.hideHelmet, Config.hideFrostbite, Config.hidePortal};
        Config.BooleanValue[] force = {Config.forceVignette, Config.forceHelmet, Config.forceFrostbite, Config.forcePortal};
        String[] overlays = {"vignette", PUMPKIN, FROST, "portal"};
        // For each overlay, hide alone keeps it until the toggle hides the HUD, and force alone
        // drops it while the HUD is still shown.
        for (int i = 0; i < overlays.length; i++) {
            hide[i].set(true);
            assertTrue(GameRunner.drawn(minecraft, "overlay").contains(overlays[i]));
            GameRunner.setHidden(true);
            assertFalse(GameRunner.drawn(minecraft, "overlay").contains(overlays[i]));
            GameRunner.setHidden(false);
            hide[i].set(false);
            force[i].set(true);
            assertFalse(GameRunner.drawn(minecraft, "overlay").contains(overlays[i]));
            force[i].set(false);
        }
    }

    @Test
    void experienceLevelHidesExactlyWithTheExperienceBar() {
        // The level text, 0 here, follows the experience bar's hide and force options in the same
        // way.
        Config.hideExperienceBar.set(true);
        assertEquals(List.of("0"), GameRunner.drawn(minecraft, "experience_level"));
        GameRunner.setHidden(true);
        assertTrue(GameRunner.drawn(minecraft, "experience_level").isEmpty());
        GameRunner.setHidden(false);
        Config.forceExperienceBar.set(true);
        assertTrue(GameRunner.drawn(minecraft, "experience_level").isEmpty());
    }

    @Test
    void handIsHiddenWhenForcedOrHiddenWithTheHud() {
        Config.hideHand.set(true);
        assertEquals(1, GameRunner.drawn(minecraft, "hand").size());
        GameRunner.setHidden(true);
        assertTrue(GameRunner.drawn(minecraft, "hand").isEmpty());
        GameRunner.setHidden(false);
        Config.forceHand.set(true);
        assertTrue(GameRunner.drawn(minecraft, "hand").isEmpty());
    }

    @Test
    void toastsAreDroppedByTheirOwnOption() {
        // Each toast is judged by the options set when it is added. The first batch loses only its
        // RecipeToast and the second loses its advancement and system toasts, so three of the six
        // remain, in the order they were added.
        ToastManager toasts = minecraft.getToastManager();
        Config.hideRecipesDiscovered.set(true);
        toasts.addToast(new RecipeToast());
        toasts.addToast(new AdvancementToast());
        toasts.addToast(new SystemToast());
        Config.hideRecipesDiscovered.set(false);
        Config.hideAdvancements.set(true);
        Config.hideNotifications.set(true);
        toasts.addToast(new RecipeToast());
        toasts.addToast(new AdvancementToast());
        toasts.addToast(new SystemToast());
        assertEquals(List.of("AdvancementToast", "SystemToast", "RecipeToast"), GameRunner.drawn(minecraft, "toast"));
    }
}
