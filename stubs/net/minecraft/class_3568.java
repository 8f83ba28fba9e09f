// Stand-in for Minecraft 1.21.1 LightingProvider: a section is lit once its chunk is loaded.
package net.minecraft;

public class class_3568 {
    private final class_1937 world;

    class_3568(class_1937 world) {
        this.world = world;
    }

    public boolean method_51559(class_4076 section) {
        return world.method_8393(section.method_10263(), section.method_10260());
    }
}
