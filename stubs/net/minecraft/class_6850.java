// Stand-in for Minecraft 1.21.1 ChunkRendererRegionBuilder.
package net.minecraft;

public class class_6850 {
}
