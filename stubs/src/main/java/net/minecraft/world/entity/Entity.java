// Stand-in for Minecraft: an entity, with how long it has been freezing in powder snow.
package net.minecraft.world.entity;

public class Entity {
    private static final int TICKS_TO_FREEZE = 140;

    private int ticksFrozen;

    public int getTicksFrozen() {
        return this.ticksFrozen;
    }

    public void setTicksFrozen(int ticksFrozen) {
        this.ticksFrozen = ticksFrozen;
    }

    public float getPercentFrozen() {
        return Math.min(this.ticksFrozen, TICKS_TO_FREEZE) / (float) TICKS_TO_FREEZE;
    }
}
