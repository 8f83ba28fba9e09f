/*
 * Creates and registers the mod's three particle types, storing each in its public field for the
 * client factories and the entities to use.
 */
package dev.telvitor.ultrabeasts.registry;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** The mod's particle types; each field stays null until {@link #register} has run. */
public final class ModParticles {

    public static class_2400 WORMHOLE;
    public static class_2400 RETURN_WORMHOLE;
    public static class_2400 SPARK;

    private ModParticles() {
    }

    public static void register() {
        WORMHOLE = register("wormhole");
        RETURN_WORMHOLE = register("return_wormhole");
        SPARK = register("spark");
    }

    private static class_2400 register(String name) {
        // Each is a plain Fabric particle type with no extra data, registered under the mod's
        // namespace and returned to fill its field.
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("cobblemon_ultrabeast", name),
                FabricParticleTypes.simple());
    }
}
