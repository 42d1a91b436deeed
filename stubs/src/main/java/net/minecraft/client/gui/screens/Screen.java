// Stand-in for Minecraft: the base of every screen. It keeps its buttons, draws them, and hands a
// mouse click to the first button under the cursor, which ends the dispatch.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<Button> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    protected void clearWidgets() {
        this.renderables.clear();
    }

    protected <T extends Button> T addRenderableWidget(T widget) {
        this.renderables.add(widget);
        return widget;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (Button button : this.renderables) {
            button.extractRenderState(graphics);
        }
    }

    /** A button's action may rebuild the widgets, so the dispatch stops at the first taker. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (Button button : this.renderables) {
            if (button.mouseClicked(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false in this stub; Minecraft's Screen passes this to its child widgets.
     */
    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /**
     * Always false in this stub; Minecraft's Screen closes itself on Escape.
     */
    public boolean keyPressed(KeyEvent event) {
        return false;
    }
}
