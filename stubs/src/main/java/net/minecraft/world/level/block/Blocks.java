// Stand-in for Minecraft: the blocks the HUD checks.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block CARVED_PUMPKIN = new Block();

    private Blocks() {
    }
}
