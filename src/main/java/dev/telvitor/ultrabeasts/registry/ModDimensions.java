/*
 * Holds one shared constant key, built from the cobblemon_ultrabeast:ultra_space identifier, so
 * other code can refer to it by name.
 */
package dev.telvitor.ultrabeasts.registry;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public final class ModDimensions {
    public static final class_5321<class_1937> ULTRA_SPACE_DIMENSION = class_5321.method_29179(
        class_7924.field_41223,
        class_2960.method_60655("cobblemon_ultrabeast", "ultra_space")
    );

    /**
     * Private so the class is never instantiated.
     */
    private ModDimensions() {
    }
}
