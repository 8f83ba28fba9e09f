// Stand-in for Minecraft 1.21.1 BlockPos: block coordinates, packed into a long as the game packs them.
package net.minecraft;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public static class_2338 method_49638(class_2374 pos) {
        return new class_2338(class_3532.method_15357(pos.method_10216()), class_3532.method_15357(pos.method_10214()),
                class_3532.method_15357(pos.method_10215()));
    }

    public long method_10063() {
        return ((long) method_10263() & (1L << XZ_BITS) - 1) << (XZ_BITS + Y_BITS)
                | ((long) method_10264() & (1L << Y_BITS) - 1)
                | ((long) method_10260() & (1L << XZ_BITS) - 1) << Y_BITS;
    }

    public static class_2338 method_10092(long packed) {
        return new class_2338((int) (packed << 64 - XZ_BITS - Y_BITS - XZ_BITS >> 64 - XZ_BITS),
                (int) (packed << 64 - Y_BITS >> 64 - Y_BITS),
                (int) (packed << 64 - Y_BITS - XZ_BITS >> 64 - XZ_BITS));
    }
}
