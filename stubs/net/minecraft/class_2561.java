// Stand-in for Minecraft 1.21.1 Text: a text component holding its content.
package net.minecraft;

public interface class_2561 {
    class_7417 method_10851();

    static class_5250 method_43471(String key) {
        return new class_5250(new class_2588(key, new Object[0]));
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(new class_2588(key, args));
    }

    static class_5250 method_43473() {
        return new class_5250(class_7417.field_39004);
    }
}
