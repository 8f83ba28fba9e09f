package dev.telvitor.ultrabeasts.handler;

import dev.telvitor.ultrabeasts.registry.ModDimensions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

/** Who is in Ultra Space, and where each player entered it from. */
public final class UltraSpaceSession {

    /** The level, position and rotation a player left for Ultra Space. */
    public record Origin(class_5321<class_1937> level, class_243 position, float yaw, float pitch) {
    }

    private static final Map<UUID, Origin> ORIGINS = new HashMap<>();

    private UltraSpaceSession() {
    }

    public static boolean isInUltraSpace(class_3222 player) {
        return player.method_37908().method_27983().equals(ModDimensions.ULTRA_SPACE_DIMENSION);
    }

    /** Remembers where the player stands now, replacing any earlier origin. */
    public static void remember(class_3222 player) {
        ORIGINS.put(player.method_5667(), new Origin(player.method_37908().method_27983(), player.method_19538(),
                player.method_36454(), player.method_36455()));
    }

    /** Removes and returns the player's origin, or null when none is remembered. */
    public static Origin take(class_3222 player) {
        return ORIGINS.remove(player.method_5667());
    }
}
