// Stand-in for Minecraft 1.21.1 ChunkPos: the column coordinates of a chunk.
package net.minecraft;

/**
 * Lacks the game's equals and hashCode, so two positions of one chunk are not equal.
 */
public class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public class_1923(class_2338 pos) {
        this(class_4076.method_18675(pos.method_10263()), class_4076.method_18675(pos.method_10260()));
    }

    public int method_24022(class_1923 other) {
        return Math.max(Math.abs(field_9181 - other.field_9181), Math.abs(field_9180 - other.field_9180));
    }
}
