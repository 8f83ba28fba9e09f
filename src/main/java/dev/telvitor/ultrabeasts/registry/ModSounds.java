/*
 * Makes the mod's four sound events when the class loads, each from its own id, and registers them
 * in the sound registry when register is called.
 */
package dev.telvitor.ultrabeasts.registry;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {

    public static final class_3414 WORMHOLE_ANIMATION_SPAWN = of("wormhole_animation_spawn");
    public static final class_3414 WORMHOLE_SPAWN = of("wormhole_spawn");
    public static final class_3414 ENCOUNTER_INTRO = of("encounter_intro");
    public static final class_3414 ENCOUNTER_ROAR = of("encounter_roar");

    private ModSounds() {
    }

    public static void register() {
        // Each event is registered under the id it was built with, so the registry key and the
        // sound's id always match.
        for (class_3414 sound : new class_3414[] {WORMHOLE_ANIMATION_SPAWN, WORMHOLE_SPAWN, ENCOUNTER_INTRO, ENCOUNTER_ROAR}) {
            class_2378.method_10230(class_7923.field_41172, sound.method_14833(), sound);
        }
    }

    private static class_3414 of(String name) {
        // The event is built from the id alone.
        return class_3414.method_47908(class_2960.method_60655("cobblemon_ultrabeast", name));
    }
}
