/*
 * Checks that starting the example host wires up everything the mod uses on server and client, and
 * that the server config falls back to defaults. Each test starts a fresh host through
 * TestHosts.newHost. The first test looks up the mod's entries by id in the game registries and
 * checks the networking channel and the command tree. The second checks client receivers, renderer
 * and particle factories, and the client config file. The third rewrites server.json between
 * loadConfig calls.
 */
package dev.telvitor.ultrabeasts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.telvitor.ultrabeasts.fabric.FabricPlatformAdapter;
import dev.telvitor.ultrabeasts.network.EncounterCinematicPayload;
import dev.telvitor.ultrabeasts.platform.Platform;
import dev.telvitor.ultrabeasts.registry.ModEntities;
import dev.telvitor.ultrabeasts.registry.ModParticles;
import dev.telvitor.ultrabeasts.registry.ModSounds;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.ExampleHost;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest {

    /**
     * Builds a registry id under the mod's "cobblemon_ultrabeast" namespace, so each lookup below
     * must find the exact object held in the mod's registry fields.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("cobblemon_ultrabeast", path);
    }

    @Test
    void serverStartRegistersEverythingTheJobsUse() {
        ExampleHost host = TestHosts.newHost();

        // Platform.get must resolve to the Fabric adapter once the host has started; the config
        // paths in the other tests depend on it.
        assertInstanceOf(FabricPlatformAdapter.class, Platform.get());
        // Each lookup compares the registry entry for the id with the static field, so a wrong id
        // or a missing registration fails here.
        assertEquals(ModEntities.WORMHOLE, class_7923.field_41177.method_10223(id("wormhole")));
        assertEquals(ModEntities.RETURN_WORMHOLE, class_7923.field_41177.method_10223(id("return_wormhole")));
        assertEquals(ModEntities.WORMHOLE_SPAWN_ANIMATION, class_7923.field_41177.method_10223(id("wormhole_spawn_animation")));
        assertEquals(ModParticles.SPARK, class_7923.field_41180.method_10223(id("spark")));
        assertEquals(ModSounds.ENCOUNTER_ROAR, class_7923.field_41172.method_10223(id("encounter_roar")));
        // The player on the started host must accept the cinematic payload type, which only holds
        // if the server registered it.
        assertTrue(ServerPlayNetworking.canSend(host.player, EncounterCinematicPayload.TYPE));
        // The server's command tree must have a root child named "cinematic".
        assertNotNull(host.server.method_3734().method_9235().getRoot().getChild("cinematic"));
    }

    @Test
    void clientStartRegistersReceiverRenderersAndParticles() {
        TestHosts.newHost();

        assertTrue(ClientPlayNetworking.getGlobalReceived().contains(EncounterCinematicPayload.TYPE));
        assertNotNull(EntityRendererRegistry.factoryFor(ModEntities.WORMHOLE));
        assertNotNull(EntityRendererRegistry.factoryFor(ModEntities.RETURN_WORMHOLE));
        assertNotNull(EntityRendererRegistry.factoryFor(ModEntities.WORMHOLE_SPAWN_ANIMATION));
        assertNotNull(ParticleFactoryRegistry.getInstance().factoryFor(ModParticles.WORMHOLE));
        assertNotNull(ParticleFactoryRegistry.getInstance().factoryFor(ModParticles.RETURN_WORMHOLE));
        assertNotNull(ParticleFactoryRegistry.getInstance().factoryFor(ModParticles.SPARK));
        // The client start must create client.json on disk, not just read it; ClientConfigTest and
        // ArrivalTest later rewrite this file.
        assertTrue(Files.exists(Platform.get().getConfigDir().resolve("cobblemon_ultrabeast/client.json")));
    }

    @Test
    void serverConfigIsReadWithDefaultsForAbsentOrBrokenFiles() throws IOException {
        TestHosts.newHost();
        // The config dir lies under the fixed TestHosts.GAME_DIR, so the file outlives the test;
        // the finally block deletes it for that reason.
        Path file = Platform.get().getConfigDir().resolve("cobblemon_ultrabeast/server.json");
        Files.createDirectories(file.getParent());
        try {
            Files.writeString(file, "{\"WORMHOLE_SPAWN_CHANCE\": 7}");
            // A file that sets only WORMHOLE_SPAWN_CHANCE keeps that value (7), and the key it
            // leaves out, TRY_SPAWN_INTERVAL, takes its default of 400.
            assertEquals(7, UltraBeasts.loadConfig().WORMHOLE_SPAWN_CHANCE);
            assertEquals(400, UltraBeasts.loadConfig().TRY_SPAWN_INTERVAL);

            // Unparsable JSON must not throw; loadConfig falls back to the default chance of 2000.
            Files.writeString(file, "{ broken");
            assertEquals(2000, UltraBeasts.loadConfig().WORMHOLE_SPAWN_CHANCE);

            // With no file at all, the same default of 2000 applies.
            Files.delete(file);
            assertEquals(2000, UltraBeasts.loadConfig().WORMHOLE_SPAWN_CHANCE);
        } finally {
            Files.deleteIfExists(file);
        }
    }
}
