// Stand-in for Minecraft 1.21.1 LightmapTextureManager: the packed full-bright light value.
package net.minecraft;

public final class class_765 {
    public static final int field_32767 = 15728880;

    private class_765() {
    }
}
