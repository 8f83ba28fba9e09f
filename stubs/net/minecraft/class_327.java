// Stand-in for Minecraft 1.21.1 TextRenderer: the font's line height.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;
}
