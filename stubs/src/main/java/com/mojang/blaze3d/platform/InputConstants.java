// Stand-in for Minecraft: key codes, as GLFW numbers them (a letter is its upper-case character).
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_H = 72;
    public static final int KEY_O = 79;
    public static final int KEY_ESCAPE = 256;

    private InputConstants() {
    }
}
