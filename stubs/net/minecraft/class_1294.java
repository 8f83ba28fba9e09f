// Stand-in for Minecraft 1.21.1 StatusEffects: the effects the mod applies.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5919 = class_6880.method_40223(new class_1291("minecraft:blindness"));
    public static final class_6880<class_1291> field_5907 = class_6880.method_40223(new class_1291("minecraft:resistance"));

    private class_1294() {
    }
}
