// Stand-in for Minecraft: the bar above the hotbar; its static part draws the player's experience
// level number.
package net.minecraft.client.gui.contextualbar;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface ContextualBarRenderer {
    static void extractExperienceLevel(GuiGraphicsExtractor graphics, Font font, int xCenter) {
        graphics.element("experience_level", String.valueOf(Minecraft.getInstance().player.experienceLevel));
    }
}
