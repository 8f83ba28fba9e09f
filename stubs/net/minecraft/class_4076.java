// Stand-in for Minecraft 1.21.1 ChunkSectionPos: the 16x16x16 section coordinates of a block.
package net.minecraft;

public class class_4076 extends class_2382 {
    private class_4076(int x, int y, int z) {
        super(x, y, z);
    }

    public static int method_18675(int coord) {
        return coord >> 4;
    }

    public static class_4076 method_18676(int x, int y, int z) {
        return new class_4076(x, y, z);
    }

    public static class_4076 method_18682(class_2338 pos) {
        return new class_4076(method_18675(pos.method_10263()), method_18675(pos.method_10264()), method_18675(pos.method_10260()));
    }

    public class_2338 method_19767() {
        return new class_2338(method_10263() << 4, method_10264() << 4, method_10260() << 4);
    }
}
