// Stand-in for Minecraft 1.21.1 MathHelper: the game's scalar helpers.
package net.minecraft;

public final class class_3532 {
    public static final float field_29848 = 57.295776F;

    private class_3532() {
    }

    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    public static int method_15384(double value) {
        return (int) Math.ceil(value);
    }

    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double method_15349(double y, double x) {
        return Math.atan2(y, x);
    }

    /**
     * The game reads sine and cosine from a table, so its results differ slightly from these exact
     * values.
     */
    public static float method_15374(float value) {
        return (float) Math.sin(value);
    }

    public static float method_15362(float value) {
        return (float) Math.cos(value);
    }

    public static float method_15393(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
