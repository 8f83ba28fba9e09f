// Stand-in for Minecraft 1.21.1 RegistryKeys: the keys of the registries the mod names.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1937>> field_41223 =
            class_5321.method_29180(class_2960.method_60655("minecraft", "dimension"));

    private class_7924() {
    }
}
