// Stand-in for Minecraft: the video options the HUD reads.
package net.minecraft.client;

public class Options {
    public boolean fancyGraphics = true;
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() {
        return this.cameraType;
    }
}
