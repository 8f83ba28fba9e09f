// Stand-in for Minecraft 1.21.1 Registries: the static registries the mod registers into.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1299<?>> field_41177 = new class_2370<>();
    public static final class_2378<class_2396<?>> field_41180 = new class_2370<>();
    public static final class_2378<class_3414> field_41172 = new class_2370<>();

    private class_7923() {
    }
}
