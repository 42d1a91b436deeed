// Stand-in for Minecraft: instead of drawing, it records each element of a frame (texts with their
// colour, fills, buttons with label, bounds and state, and the game's sprites) in the order drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    private final List<Drawn> drawn = new ArrayList<>();

    public List<Drawn> drawn() {
        return this.drawn;
    }

    /** One of the game's own sprites, such as the hand, an overlay or a HUD layer, by kind and name. */
    public void element(String kind, String name) {
        this.drawn.add(new Drawn(kind, name, 0, 0, 0, 0, 0, true));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        this.drawn.add(new Drawn("text", text.getString(), colorOf(text, color), x, y, 0, 0, true));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        // x is kept as given; Minecraft moves it left by half the text's width.
        text(font, text, x, y, color, true);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        this.drawn.add(new Drawn("fill", "", color, minX, minY, maxX - minX, maxY - minY, true));
    }

    public void button(Component message, int x, int y, int width, int height, boolean active) {
        this.drawn.add(new Drawn("button", message.getString(), colorOf(message, 0xFFFFFFFF), x, y, width, height, active));
    }

    /** A text's own colour wins over the colour it is drawn with. */
    private static int colorOf(Component text, int color) {
        return text.getStyle() == null ? color : 0xFF000000 | text.getStyle().getColor();
    }

    public record Drawn(String kind, String text, int color, int x, int y, int width, int height, boolean active) {
        @Override
        public String toString() {
            return switch (this.kind) {
                case "text" -> String.format("text \"%s\" #%08X at %d,%d", this.text, this.color, this.x, this.y);
                case "fill" -> String.format("fill #%08X at %d,%d size %dx%d", this.color, this.x, this.y, this.width, this.height);
                case "button" -> String.format("button \"%s\" #%08X at %d,%d size %dx%d%s", this.text, this.color,
                        this.x, this.y, this.width, this.height, this.active ? "" : " disabled");
                default -> this.kind + " " + this.text;
            };
        }
    }
}
