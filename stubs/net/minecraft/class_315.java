// Stand-in for Minecraft 1.21.1 GameOptions: the hide-GUI option and the view distance.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
    /** View distance in chunks. */
    public int viewDistance = 12;

    public int method_38521() {
        return viewDistance;
    }
}
