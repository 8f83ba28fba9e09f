package dev.telvitor.ultrabeasts.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

public final class ModRenderTypes {

    private ModRenderTypes() {
    }

    /** The game's translucent, emissive entity layer for the texture, so the wormhole glows in the dark. */
    public static class_1921 wormhole(class_2960 texture) {
        return class_1921.method_42600(texture);
    }
}
