// Stand-in for Minecraft 1.21.1 TrackedDataHandlerRegistry: the synched value types the mod uses.
package net.minecraft;

public final class class_2943 {
    public static final class_2941<Long> field_39965 = new class_2941<>() {
    };
    public static final class_2941<String> field_13326 = new class_2941<>() {
    };

    private class_2943() {
    }
}
