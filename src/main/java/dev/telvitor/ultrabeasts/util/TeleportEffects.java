package dev.telvitor.ultrabeasts.util;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3222;

public final class TeleportEffects {
    /**
     * At 20 ticks per second, this is 3 seconds of blindness and 5 seconds of protection.
     */
    private static final int BLINDNESS_TICKS = 60;
    private static final int LANDING_PROTECTION_TICKS = 100;
    /**
     * Shared by both effects. Resistance at this level cancels all incoming damage while it lasts.
     */
    private static final int AMPLIFIER = 254;

    private TeleportEffects() {
    }

    // Short blindness while the player changes dimension; hidden particles, icon shown.
    public static void applyTransitionBlindness(class_3222 player) {
        player.method_6092(new class_1293(
            class_1294.field_5919,
            BLINDNESS_TICKS,
            AMPLIFIER,
            false,
            false,
            true
        ));
    }

    // Short resistance after arriving so the player is protected while landing.
    public static void applyLandingProtection(class_3222 player) {
        player.method_6092(new class_1293(
            class_1294.field_5907,
            LANDING_PROTECTION_TICKS,
            AMPLIFIER,
            false,
            false,
            true
        ));
    }
}
