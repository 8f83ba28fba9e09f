// Stand-in for Minecraft 1.21.1 Random: a seeded random source.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    double method_43058();

    int method_43048(int bound);

    static class_5819 method_43047() {
        // Seeds from bare System.nanoTime(), unlike the game's Random.create(), which also mixes
        // in a changing seed uniquifier.
        return method_43049(System.nanoTime());
    }

    static class_5819 method_43049(long seed) {
        Random random = new Random(seed);
        return new class_5819() {
            @Override public double method_43058() { return random.nextDouble(); }
            @Override public int method_43048(int bound) { return random.nextInt(bound); }
        };
    }
}
