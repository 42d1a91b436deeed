// Stand-in for Minecraft: the time that has passed for the frame being drawn.
package net.minecraft.client;

public class DeltaTracker {
    private final float deltaTicks;
    private final float partialTick;

    public DeltaTracker(float deltaTicks, float partialTick) {
        this.deltaTicks = deltaTicks;
        this.partialTick = partialTick;
    }

    public float getGameTimeDeltaTicks() {
        return this.deltaTicks;
    }

    public float getGameTimeDeltaPartialTick(boolean runsNormally) {
        // runsNormally is ignored, unlike Minecraft.
        return this.partialTick;
    }
}
