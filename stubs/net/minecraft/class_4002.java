// Stand-in for Minecraft 1.21.1 SpriteProvider: the sprites of one particle type.
package net.minecraft;

public interface class_4002 {
}
