// Stand-in for Minecraft: a button with a label and bounds that runs its action when clicked while
// active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Button {
    public boolean active = true;
    private final Component message;
    private final OnPress onPress;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    private Button(Component message, OnPress onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    /** A left click inside the bounds of an active button presses it. */
    public boolean mouseClicked(MouseButtonEvent event) {
        // Unlike the game's button, there is no visibility check and no click sound.
        if (!this.active || event.button() != 0 || event.x() < this.x || event.y() < this.y
                || event.x() >= this.x + this.width || event.y() >= this.y + this.height) {
            return false;
        }
        this.onPress.onPress(this);
        return true;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        graphics.button(this.message, this.x, this.y, this.width, this.height, this.active);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width;
        private int height;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Without bounds() the size stays 0 by 0, so the button can never be clicked, while the
         * game's builder starts at 150 by 20.
         */
        public Button build() {
            return new Button(this.message, this.onPress, this.x, this.y, this.width, this.height);
        }
    }
}
