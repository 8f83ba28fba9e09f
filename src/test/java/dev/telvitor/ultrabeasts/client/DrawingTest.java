/*
 * Draws the mod's entities with their registered renderers into counting buffers and spawns its
 * particles in the client level, checking which textures get used and how the particles behave.
 * Vertices are counted per render layer name, so a texture change shows up as a different key. The
 * tear only draws once the server-side animation has run for a while and been synced to the client
 * level.
 */
package dev.telvitor.ultrabeasts.client;

import static dev.telvitor.ultrabeasts.TestHosts.all;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.telvitor.ultrabeasts.TestHosts;
import dev.telvitor.ultrabeasts.client.particle.ReturnWormholeParticle;
import dev.telvitor.ultrabeasts.client.particle.SparkParticle;
import dev.telvitor.ultrabeasts.client.particle.WormholeParticle;
import dev.telvitor.ultrabeasts.entity.ReturnWormholeEntity;
import dev.telvitor.ultrabeasts.entity.WormholeEntity;
import dev.telvitor.ultrabeasts.entity.WormholeSpawnAnimation;
import dev.telvitor.ultrabeasts.registry.ModEntities;
import dev.telvitor.ultrabeasts.registry.ModParticles;

import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.ExampleHost;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_3218;
import net.minecraft.class_3999;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_898;

import org.junit.jupiter.api.Test;

class DrawingTest {

    private final ExampleHost host = TestHosts.newHost();
    private final class_3218 overworld = host.server.method_30002();

    /** Draws the entity with its registered renderer; the vertex count per render layer. */
    private <T extends class_1297> Map<String, Integer> draw(class_1299<T> type, T entity) {
        Map<String, Integer> vertices = new TreeMap<>();
        // Each layer gets a new buffer. Only method_22912 calls are counted, once per vertex under
        // the layer's name, and the other vertex calls just chain.
        class_4597 buffers = layer -> new class_4588() {
            @Override public class_4588 method_22912(float x, float y, float z) {
                vertices.merge(layer.toString(), 1, Integer::sum);
                return this;
            }
            @Override public class_4588 method_1336(int r, int g, int b, int a) { return this; }
            @Override public class_4588 method_22913(float u, float v) { return this; }
            @Override public class_4588 method_60796(int u, int v) { return this; }
            @Override public class_4588 method_22921(int u, int v) { return this; }
            @Override public class_4588 method_22914(float x, float y, float z) { return this; }
        };
        // Builds the renderer from the same factory the game would use and draws the entity once,
        // at zero partial tick.
        EntityRendererRegistry.factoryFor(type).create(new class_5617.class_5618(new class_898(host.client.field_1773.method_19418())))
                .method_3936(entity, 0.0F, 0.0F, new class_4587(), buffers, 0);
        return vertices;
    }

    private class_703 particle(class_2394 type) {
        // Adds the particle to the client level and returns the last entry in liveParticles, which
        // this call has just appended.
        host.client.field_1687.method_8406(type, 1, -59, 1, 4, -59, 1);
        return host.client.field_1687.liveParticles.get(host.client.field_1687.liveParticles.size() - 1);
    }

    @Test
    void portalsAndTheTearAreDrawnWithTheirTextures() {
        class_638 level = host.client.field_1687;
        String disc = "entity_translucent_emissive[cobblemon_ultrabeast:textures/entity/wormhole.png]";
        // Both portal kinds draw 8 vertices on the same wormhole.png layer.
        assertEquals(Map.of(disc, 8), draw(ModEntities.WORMHOLE, new WormholeEntity(ModEntities.WORMHOLE, level)));
        assertEquals(Map.of(disc, 8), draw(ModEntities.RETURN_WORMHOLE, new ReturnWormholeEntity(ModEntities.RETURN_WORMHOLE, level)));

        WormholeSpawnAnimation fresh = new WormholeSpawnAnimation(ModEntities.WORMHOLE_SPAWN_ANIMATION, level, new class_2338(0, -59, 0));
        // A new animation draws nothing; after 40 server ticks, the client copy draws the tear and
        // glow layers, among others perhaps.
        assertTrue(draw(ModEntities.WORMHOLE_SPAWN_ANIMATION, fresh).isEmpty());
        overworld.method_8649(new WormholeSpawnAnimation(ModEntities.WORMHOLE_SPAWN_ANIMATION, overworld, new class_2338(5, -59, 0)));
        host.tick(40);
        Map<String, Integer> tear = draw(ModEntities.WORMHOLE_SPAWN_ANIMATION, all(level, WormholeSpawnAnimation.class).get(0));
        assertTrue(tear.keySet().containsAll(java.util.List.of(
                "entity_translucent_emissive[cobblemon_ultrabeast:textures/entity/wormhole_tear.png]",
                "entity_translucent_emissive[cobblemon_ultrabeast:textures/entity/wormhole_glow.png]")), tear.toString());
    }

    @Test
    void particleProvidersMakeTheModsParticles() {
        WormholeEntity wormhole = new WormholeEntity(ModEntities.WORMHOLE, overworld);
        wormhole.method_5814(5.5, -59, 0.5);
        overworld.method_8649(wormhole);
        host.tick(1);
        // One tick near a wormhole leaves 18 WormholeParticle instances alive on the client.
        assertEquals(18, host.client.field_1687.liveParticles.stream().filter(WormholeParticle.class::isInstance).count());

        class_703 swirl = particle(ModParticles.RETURN_WORMHOLE);
        assertInstanceOf(ReturnWormholeParticle.class, swirl);
        // The fading alpha shows only on the blended sheet.
        assertEquals(class_3999.field_17829, swirl.method_18122());
        // Steps the particle with method_3070 while method_3086 stays true, at most 50 times; the
        // particle must end within that bound.
        for (int i = 0; i < 50 && swirl.method_3086(); i++) {
            swirl.method_3070();
        }
        assertTrue(!swirl.method_3086());
        assertInstanceOf(SparkParticle.class, particle(ModParticles.SPARK));
    }
}
