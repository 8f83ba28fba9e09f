package dev.telvitor.ultrabeasts.handler;

import dev.telvitor.ultrabeasts.util.TeleportEffects;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Sends a player out of Ultra Space, back where they came from. */
public final class VoidFallHandler {

    private VoidFallHandler() {
    }

    /**
     * Back to the remembered origin, or to the overworld's spawn when none is remembered or its level is gone.
     */
    public static void handleUltraBeastVoidFall(class_3222 player) {
        MinecraftServer server = player.method_5682();
        UltraSpaceSession.Origin origin = UltraSpaceSession.take(player);
        class_3218 target = origin != null ? server.method_3847(origin.level()) : null;

        TeleportEffects.applyTransitionBlindness(player);
        if (target != null) {
            class_243 pos = origin.position();
            player.method_14251(target, pos.field_1352, pos.field_1351, pos.field_1350, origin.yaw(), origin.pitch());
        } else {
            class_3218 overworld = server.method_30002();
            class_243 spawn = class_243.method_24955(overworld.method_43126());
            player.method_14251(overworld, spawn.field_1352, spawn.field_1351, spawn.field_1350,
                    player.method_36454(), player.method_36455());
        }
        TeleportEffects.applyLandingProtection(player);
    }
}
