// Stand-in for Minecraft 1.21.1 EntityType: a factory with the entity's dimensions.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 =
            class_1299.class_1300.<class_1657>method_5903((type, world) -> null, class_1311.field_17715)
                    .method_17687(0.6F, 1.8F).method_55687(1.62F).method_5905("player");

    private final class_4049<T> factory;
    private final float width;
    private final float height;
    private final float eyeHeight;
    private final String name;

    private class_1299(class_4049<T> factory, float width, float height, float eyeHeight, String name) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.name = name;
    }

    /**
     * This always calls the factory, but the game returns null for a type whose required features
     * are off.
     */
    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    public float method_17685() { return width; }
    public float method_17686() { return height; }

    float eyeHeight() {
        return eyeHeight;
    }

    @Override
    public String toString() {
        return name;
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;
        private float eyeHeight = -1;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is dropped, but the game's type keeps it.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1300<T> method_55687(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        /** Without an eye height the eyes sit at 85% of the height, as in the game. */
        public class_1299<T> method_5905(String name) {
            return new class_1299<>(factory, width, height, eyeHeight < 0 ? height * 0.85F : eyeHeight, name);
        }
    }
}
