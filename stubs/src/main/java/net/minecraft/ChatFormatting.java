// Stand-in for Minecraft: the text colours the mod styles its labels with.
package net.minecraft;

public enum ChatFormatting {
    GRAY(0xAAAAAA),
    GREEN(0x55FF55),
    RED(0xFF5555),
    WHITE(0xFFFFFF);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public int getColor() {
        return this.color;
    }
}
