/*
 * Checks the client-side impact effects of a wormhole in two ways: by spawning a
 * WormholeSpawnAnimation entity in the overworld and stepping the host through its timeline, and
 * by calling WormholeFxBridge.impact directly with the player placed at several distances. Both
 * tests read the HUD fills of one rendered frame and pick the white flash out by its colour. The
 * second test builds a fresh host for each distance, so no flash carries over from one run to the
 * next.
 */
package dev.telvitor.ultrabeasts.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.telvitor.ultrabeasts.TestHosts;
import dev.telvitor.ultrabeasts.client.fx.WormholeImpactEffects;
import dev.telvitor.ultrabeasts.entity.WormholeSpawnAnimation;
import dev.telvitor.ultrabeasts.fx.WormholeFxBridge;
import dev.telvitor.ultrabeasts.registry.ModEntities;

import net.minecraft.ExampleHost;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class ImpactEffectsTest {

    /** The alpha of the white flash drawn on the HUD this frame, 0 when none is drawn. */
    private static int flashAlpha(ExampleHost host) {
        // Each fill's fifth entry is an ARGB colour. The unsigned shift keeps the alpha positive,
        // so 0xD9FFFFFF gives 217, where a signed shift would give a negative number.
        return host.renderFrame().fills.stream().filter(fill -> (fill[4] & 0xFFFFFF) == 0xFFFFFF)
                .mapToInt(fill -> fill[4] >>> 24).findFirst().orElse(0);
    }

    @Test
    void theSpawnAnimationDrivesTheImpactEffectsOnTheClient() {
        ExampleHost host = TestHosts.newHost();
        class_3218 overworld = host.server.method_30002();
        WormholeSpawnAnimation animation = new WormholeSpawnAnimation(ModEntities.WORMHOLE_SPAWN_ANIMATION, overworld,
                new class_2338(10, -59, 0));
        animation.method_5814(10.5, -59, 0.5);
        overworld.method_8649(animation);

        // Sixty ticks in, a black fill with non-zero alpha is drawn but no camera shake is active
        // yet. At tick 80 the title, the shake, a flash of alpha 217 and 48 particles of that type
        // have all appeared.
        host.tick(60);
        assertTrue(host.renderFrame().fills.stream().anyMatch(fill -> fill[4] >>> 24 > 0 && (fill[4] & 0xFFFFFF) == 0));
        assertNull(WormholeImpactEffects.cameraShake(0.0F));
        host.tick(20);
        assertEquals("title.ultrabeasts.wormhole_impact", TestHosts.key(host.client.field_1705.field_2016));
        assertNotNull(WormholeImpactEffects.cameraShake(0.5F));
        assertEquals(217, flashAlpha(host));
        assertEquals(48, host.client.field_1687.particles.stream().filter(p -> p == class_2398.field_11204).count());
        // By tick 131 both the shake and the flash have ended.
        host.tick(51);
        assertNull(WormholeImpactEffects.cameraShake(0.0F));
        assertEquals(0, flashAlpha(host));
    }

    @Test
    void impactStrengthFallsOffWithTheViewersDistance() {
        int[] alphas = new int[3];
        double[] distances = {10, 32, 60};
        for (int i = 0; i < 3; i++) {
            ExampleHost host = TestHosts.newHost();
            host.run("tp " + distances[i] + " -61.62 0");
            host.tick(1);
            WormholeFxBridge.impact(new class_243(0, -60, 0));
            alphas[i] = flashAlpha(host);
        }
        // The flash alpha is 217 at 10 blocks, 108 (about half) at 32 blocks and 0 at 60 blocks.
        assertEquals(217, alphas[0]);
        assertEquals(108, alphas[1]);
        assertEquals(0, alphas[2]);
    }
}
