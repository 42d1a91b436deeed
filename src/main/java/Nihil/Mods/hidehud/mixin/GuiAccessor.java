package Nihil.Mods.hidehud.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public interface GuiAccessor {
    /**
     * Targets are intermediary names, so they must match the mapped game version or the mixin
     * fails to apply.
     */
    @Accessor("field_2018")
    class_2561 hidehud$getOverlayMessageString();

    @Accessor("field_2016")
    class_2561 hidehud$getTitle();
}
