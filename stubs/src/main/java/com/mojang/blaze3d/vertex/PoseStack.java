// Stand-in for Minecraft: the transform stack handed to the hand renderer; nothing here transforms.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
