// Stand-in for Minecraft 1.21.1 RenderLayer: a named layer with its texture.
package net.minecraft;

public class class_1921 {
    private final String name;
    private final class_2960 texture;

    private class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    /**
     * Each call builds a new layer, while the game memoizes one layer per texture.
     */
    public static class_1921 method_42600(class_2960 texture) {
        return new class_1921("entity_translucent_emissive", texture);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
