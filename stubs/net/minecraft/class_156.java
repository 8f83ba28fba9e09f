// Stand-in for Minecraft 1.21.1 Util: the measuring clock, which the host moves on.
package net.minecraft;

public final class class_156 {
    /** Milliseconds on the host's clock. */
    public static long measuringTimeMs;

    private class_156() {
    }

    public static long method_658() {
        return measuringTimeMs;
    }
}
