// Stand-in for Minecraft: the status effects the HUD checks.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect CONFUSION = new MobEffect();

    private MobEffects() {
    }
}
