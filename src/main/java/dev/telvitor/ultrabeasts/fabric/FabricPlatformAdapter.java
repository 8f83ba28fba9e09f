/*
 * Implements PlatformAdapter for Fabric: the config directory comes from FabricLoader, and
 * payloads are sent through ServerPlayNetworking.
 */
package dev.telvitor.ultrabeasts.fabric;

import dev.telvitor.ultrabeasts.platform.PlatformAdapter;

import java.nio.file.Path;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public class FabricPlatformAdapter implements PlatformAdapter {
    @Override
    public Path getConfigDir() {
        return FabricLoader.getInstance().getConfigDir();
    }

    @Override
    public void sendToPlayer(class_3222 player, class_8710 payload) {
        // Sends nothing, silently, when canSend rejects this player and the payload's method_56479
        // value.
        if (ServerPlayNetworking.canSend(player, payload.method_56479())) {
            ServerPlayNetworking.send(player, payload);
        }
    }
}
