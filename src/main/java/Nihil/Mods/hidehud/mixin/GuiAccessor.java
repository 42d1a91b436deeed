package Nihil.Mods.hidehud.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.Gui;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(Gui.class)
public interface GuiAccessor {
    /**
     * Targets are the game's field names, so they must match the game version or the mixin fails
     * to apply.
     */
    @Accessor("overlayMessageString")
    Component hidehud$getOverlayMessageString();

    @Accessor("title")
    Component hidehud$getTitle();
}
