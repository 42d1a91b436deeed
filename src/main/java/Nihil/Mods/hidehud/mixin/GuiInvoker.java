package Nihil.Mods.hidehud.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public interface GuiInvoker {
    @Invoker("method_1735")
    void hidehud$renderVignette(class_332 guiGraphics, class_1297 entity);

    /**
     * Parameter order and types must match the target signature exactly, or the invoker fails at
     * apply time.
     */
    @Invoker("method_37298")
    void hidehud$renderHearts(class_332 guiGraphics, class_1657 player, int left, int top, int spacing, int heartRow,
            float partialTick, int maxHearts, int offset, int tick, boolean highlight);
}
