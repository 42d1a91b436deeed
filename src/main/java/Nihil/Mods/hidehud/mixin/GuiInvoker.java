/*
 * Lets other code cast a Gui to this interface and call its vignette and heart drawing methods
 * directly, to draw those elements outside the game's normal HUD pass.
 */
package Nihil.Mods.hidehud.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(Gui.class)
public interface GuiInvoker {
    @Invoker("renderVignette")
    void hidehud$renderVignette(GuiGraphicsExtractor guiGraphics, Entity entity);

    /**
     * Arguments pass straight to the game method in this order, so the types and order must match
     * its signature.
     */
    @Invoker("renderHearts")
    void hidehud$renderHearts(GuiGraphicsExtractor guiGraphics, Player player, int left, int top, int spacing, int heartRow,
            float partialTick, int maxHearts, int offset, int tick, boolean highlight);
}
