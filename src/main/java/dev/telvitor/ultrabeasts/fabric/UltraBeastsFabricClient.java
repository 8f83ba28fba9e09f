/*
 * Wires the client side: it runs the common client start, hands encounter cinematic payloads to
 * the cinematic bridge, and registers renderers for all three entity types, particle factories for
 * all three particle types, and the HUD overlay for impact effects.
 */
package dev.telvitor.ultrabeasts.fabric;

import dev.telvitor.ultrabeasts.client.UltraBeastsClient;
import dev.telvitor.ultrabeasts.client.fx.WormholeImpactEffects;
import dev.telvitor.ultrabeasts.client.particle.ReturnWormholeParticle;
import dev.telvitor.ultrabeasts.client.particle.SparkParticle;
import dev.telvitor.ultrabeasts.client.particle.WormholeParticle;
import dev.telvitor.ultrabeasts.client.renderer.ReturnWormholeRenderer;
import dev.telvitor.ultrabeasts.client.renderer.WormholeRenderer;
import dev.telvitor.ultrabeasts.client.renderer.WormholeSpawnAnimationRenderer;
import dev.telvitor.ultrabeasts.network.CinematicClientBridge;
import dev.telvitor.ultrabeasts.network.EncounterCinematicPayload;
import dev.telvitor.ultrabeasts.registry.ModEntities;
import dev.telvitor.ultrabeasts.registry.ModParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/** Fabric's client entry point. */
public class UltraBeastsFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        UltraBeastsClient.init();
        // The receiver passes each payload on unchanged; decoding uses the codec the server entry
        // point registered for this type.
        ClientPlayNetworking.registerGlobalReceiver(EncounterCinematicPayload.TYPE,
                (payload, context) -> CinematicClientBridge.onCinematic(payload));

        // Each renderer is made from its constructor with the renderer context, so the entity type
        // fields must already hold built types.
        EntityRendererRegistry.register(ModEntities.WORMHOLE, WormholeRenderer::new);
        EntityRendererRegistry.register(ModEntities.RETURN_WORMHOLE, ReturnWormholeRenderer::new);
        EntityRendererRegistry.register(ModEntities.WORMHOLE_SPAWN_ANIMATION, WormholeSpawnAnimationRenderer::new);

        ParticleFactoryRegistry particles = ParticleFactoryRegistry.getInstance();
        // Each registration gets the sprite set once and returns a factory that builds one
        // particle per spawn with that set; the particle type argument is ignored.
        particles.register(ModParticles.WORMHOLE, sprites -> (type, level, x, y, z, vx, vy, vz) ->
                new WormholeParticle(level, x, y, z, vx, vy, vz, sprites));
        particles.register(ModParticles.RETURN_WORMHOLE, sprites -> (type, level, x, y, z, vx, vy, vz) ->
                new ReturnWormholeParticle(level, x, y, z, vx, vy, vz, sprites));
        // Spark particles get only the position; the spawn velocity is dropped.
        particles.register(ModParticles.SPARK, sprites -> (type, level, x, y, z, vx, vy, vz) ->
                new SparkParticle(level, x, y, z, sprites));

        // Draws the impact overlay every HUD frame, with the counter's tick value so it moves
        // smoothly between ticks.
        HudRenderCallback.EVENT.register((context, tickCounter) ->
                WormholeImpactEffects.renderOverlay(context, tickCounter.method_60637(false)));
    }
}
