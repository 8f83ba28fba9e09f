// Stand-in for Cobblemon: finds a player of the running server by UUID.
package com.cobblemon.mod.common.util;

import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class PlayerExtensionsKt {
    /** The running server, as Cobblemon tracks it from the server's start. */
    public static MinecraftServer server;

    private PlayerExtensionsKt() {
    }

    public static class_3222 getPlayer(UUID uuid) {
        if (server == null) return null;
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_5667().equals(uuid)) return player;
        }
        return null;
    }
}
