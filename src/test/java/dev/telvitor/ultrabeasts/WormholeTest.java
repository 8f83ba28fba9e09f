/*
 * Drives wormholes end to end on the example host. The spawner first makes a
 * WormholeSpawnAnimation, which turns into a WormholeEntity 120 ticks after it appears. Entering
 * the wormhole, by use or by touch, moves the player into Ultra Space, where the target's beast
 * and a ReturnWormholeEntity wait. The return wormhole sends the player back to the place they
 * left. Tests raise the spawn chance in the shared static UltraBeasts.CONFIG and put it back
 * afterwards. Positions, ages and sounds are read straight from the host's levels.
 */
package dev.telvitor.ultrabeasts;

import static dev.telvitor.ultrabeasts.TestHosts.all;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import dev.telvitor.ultrabeasts.client.cinematic.ArrivalLoadingScreen;
import dev.telvitor.ultrabeasts.dimension.UltraSpaceStructureManager;
import dev.telvitor.ultrabeasts.entity.ReturnWormholeEntity;
import dev.telvitor.ultrabeasts.entity.WormholeEntity;
import dev.telvitor.ultrabeasts.entity.WormholeSpawnAnimation;
import dev.telvitor.ultrabeasts.handler.UltraSpaceSession;
import dev.telvitor.ultrabeasts.registry.ModDimensions;
import dev.telvitor.ultrabeasts.registry.ModEntities;

import java.util.List;

import net.minecraft.ExampleHost;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class WormholeTest {

    private final ExampleHost host = TestHosts.newHost();
    /**
     * Both levels are read once, when the instance is built, from the host that was just created.
     */
    private final class_3218 overworld = host.server.method_30002();
    private final class_3218 ultraSpace = host.server.method_3847(ModDimensions.ULTRA_SPACE_DIMENSION);

    /**
     * Places a wormhole by hand and bypasses the spawner.
     */
    private WormholeEntity wormhole(class_3218 level, class_243 pos, String target) {
        WormholeEntity wormhole = new WormholeEntity(ModEntities.WORMHOLE, level);
        wormhole.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
        // Its age, and so its closing, counts from the level time set here; touchingEnters… moves
        // this value back to bring the close forward.
        wormhole.setPlacementTime(level.method_8510());
        wormhole.setTargetStructure(target);
        level.method_8649(wormhole);
        return wormhole;
    }

    private static List<String> soundIds(class_1937 level) {
        // Each level records the sounds played in it; only the path part of each sound id is kept,
        // so the order of plays can be compared.
        return level.sounds.stream().map(sound -> sound.sound().method_14833().method_12832()).toList();
    }

    @Test
    void spawnerOpensAnimationThatLeavesAWormholeAtTick120() {
        // A chance of 1 with an interval of 20 makes exactly one spawn attempt on the 20th tick,
        // and it succeeds. Setting the chance back right after stops any later attempt.
        UltraBeasts.CONFIG.WORMHOLE_SPAWN_CHANCE = 1;
        UltraBeasts.CONFIG.TRY_SPAWN_INTERVAL = 20;
        host.tick(20);
        UltraBeasts.CONFIG.WORMHOLE_SPAWN_CHANCE = Integer.MAX_VALUE;

        List<WormholeSpawnAnimation> animations = all(overworld, WormholeSpawnAnimation.class);
        assertEquals(1, animations.size());
        class_243 centre = animations.get(0).method_19538();
        // Horizontal distance only: the animation must land on a ring 7 to 17 blocks from the
        // player.
        double distance = Math.hypot(centre.field_1352 - host.player.method_23317(), centre.field_1350 - host.player.method_23321());
        assertTrue(distance >= 7 && distance <= 17, "distance " + distance);
        // y is -59, the height at which every test in this class places its wormholes.
        assertEquals(-59.0, centre.field_1351);
        assertTrue(UltraSpaceStructureManager.structureKeys().contains(
                animations.get(0).method_5647(new class_2487()).method_10558("TargetStructure")));

        // The animation appeared during the 20th tick; 119 more ticks still leave no wormhole, and
        // the 120th turns the animation into a wormhole at the same centre.
        host.tick(119);
        assertTrue(all(overworld, WormholeEntity.class).isEmpty());
        host.tick(1);
        assertTrue(all(overworld, WormholeSpawnAnimation.class).isEmpty());
        assertEquals(centre, all(overworld, WormholeEntity.class).get(0).method_19538());
        // The animation's whole sound sequence in order, ending with "wormhole_spawn" when the
        // wormhole appears.
        assertEquals(List.of("block.portal.trigger", "block.amethyst_block.resonate", "block.amethyst_block.resonate",
                "block.amethyst_block.resonate", "block.amethyst_block.resonate", "block.beacon.deactivate",
                "wormhole_animation_spawn", "block.beacon.activate", "entity.warden.sonic_boom",
                "entity.lightning_bolt.thunder", "wormhole_spawn"), soundIds(overworld));
    }

    @Test
    void spawnerSkipsPlayersInUltraSpace() {
        host.player.method_14251(ultraSpace, 0.5, 0, 0.5, 0, 0);
        UltraBeasts.CONFIG.WORMHOLE_SPAWN_CHANCE = 1;
        UltraBeasts.CONFIG.TRY_SPAWN_INTERVAL = 1;
        // With an interval of 1, three ticks give three attempts at chance 1, and none may fire
        // for a player in Ultra Space.
        host.tick(3);
        UltraBeasts.CONFIG.WORMHOLE_SPAWN_CHANCE = Integer.MAX_VALUE;
        // newHost resets only the spawn chance, so the interval goes back to its default of 400 by
        // hand to keep later tests in the same JVM unaffected.
        UltraBeasts.CONFIG.TRY_SPAWN_INTERVAL = 400;
        assertTrue(all(ultraSpace, WormholeSpawnAnimation.class).isEmpty());
    }

    @Test
    void animationAndWormholeSurviveSaveAndLoad() {
        WormholeSpawnAnimation animation = new WormholeSpawnAnimation(ModEntities.WORMHOLE_SPAWN_ANIMATION, overworld,
                new class_2338(5, -59, 5));
        animation.setTargetStructure("kartana");
        overworld.method_8649(animation);
        // The animation's age must survive a save and load: 50 ticks before it, then 69 and 1
        // after, come to the same 120 ticks as above.
        host.tick(50);
        class_2487 saved = animation.method_5647(new class_2487());
        // The original is discarded before the copy is added, so only the reloaded animation can
        // make the wormhole.
        animation.method_31472();
        WormholeSpawnAnimation loaded = new WormholeSpawnAnimation(ModEntities.WORMHOLE_SPAWN_ANIMATION, overworld);
        loaded.method_5651(saved);
        overworld.method_8649(loaded);

        host.tick(69);
        assertTrue(all(overworld, WormholeEntity.class).isEmpty());
        host.tick(1);
        WormholeEntity wormhole = all(overworld, WormholeEntity.class).get(0);
        // The block position (5, -59, 5) becomes the block centre (5.5, -59, 5.5).
        assertEquals(new class_243(5.5, -59, 5.5), wormhole.method_19538());

        class_2487 tag = wormhole.method_5647(new class_2487());
        WormholeEntity reloaded = new WormholeEntity(ModEntities.WORMHOLE, overworld);
        reloaded.method_5651(tag);
        // PlacementTime in the saved tag equals the current level time, because the wormhole was
        // made on this tick.
        assertEquals(overworld.method_8510(), tag.method_10537("PlacementTime"));
        assertEquals("kartana", reloaded.method_5647(new class_2487()).method_10558("TargetStructure"));
    }

    @Test
    void enteringTakesThePlayerToTheBeastWithAReturnWormholeAndTheCinematic() {
        WormholeEntity wormhole = wormhole(overworld, new class_243(4.5, -59, 0.5), "nihilego");
        // host.use is called with the wormhole a few blocks from the player's start.
        host.use();

        assertTrue(UltraSpaceSession.isInUltraSpace(host.player));
        // The player arrives at (0.5, 0, -11.5) facing yaw 0, and the beast stands at (0.5, 0,
        // 12.5), 24 blocks ahead along z.
        assertEquals(new class_243(0.5, 0, -11.5), host.player.method_19538());
        assertEquals(0.0F, host.player.method_36454(), 1.0E-4);
        // Entering applies both the class_1294.field_5919 and the class_1294.field_5907 effects.
        assertNotNull(host.player.method_6112(class_1294.field_5919));
        assertNotNull(host.player.method_6112(class_1294.field_5907));
        List<PokemonEntity> beasts = all(ultraSpace, PokemonEntity.class);
        assertEquals(1, beasts.size());
        assertEquals("Nihilego", beasts.get(0).getPokemon().getSpecies().getName());
        assertEquals(new class_243(0.5, 0, 12.5), beasts.get(0).method_19538());
        assertEquals(1, all(ultraSpace, ReturnWormholeEntity.class).size());
        // The wormhole the player went through is removed.
        assertTrue(wormhole.method_31481());

        host.tick(1);
        // The arrival loading screen shows on the client one tick after entering.
        assertInstanceOf(ArrivalLoadingScreen.class, host.client.field_1755);

        // A second trip finds the beast and the return wormhole already there.
        wormhole(ultraSpace, host.player.method_19538(), "nihilego");
        // A wormhole placed on the player's own position is entered by touch on the next tick. No
        // second beast or return wormhole is spawned.
        host.tick(1);
        assertEquals(1, all(ultraSpace, PokemonEntity.class).size());
        assertEquals(1, all(ultraSpace, ReturnWormholeEntity.class).size());
    }

    @Test
    void touchingEntersAndAnUnenteredWormholeClosesAfterItsLifetime() {
        WormholeEntity lingering = wormhole(overworld, new class_243(40.5, -59, 0.5), "kartana");
        // The age starts at LIFETIME_TICKS - 2; after one tick it is LIFETIME_TICKS - 1 and the
        // wormhole stays; after the second it reaches LIFETIME_TICKS and the wormhole closes.
        lingering.setPlacementTime(overworld.method_8510() - WormholeEntity.LIFETIME_TICKS + 2);
        host.tick(1);
        assertFalse(lingering.method_31481());
        host.tick(1);
        assertTrue(lingering.method_31481());

        wormhole(overworld, host.player.method_19538(), "kartana");
        host.tick(1);
        // Touch works without host.use. The "kartana" target lands the player at (5000.5, 0,
        // -9.5), so each structure has its own arrival point.
        assertEquals(new class_243(5000.5, 0, -9.5), host.player.method_19538());
    }

    @Test
    void portalGuardsUnknownTargetClientSideAndRemoved() {
        class_243 start = host.player.method_19538();
        WormholeEntity unknown = wormhole(overworld, new class_243(4.5, -59, 0.5), "missingno");
        // A target with no known structure still returns field_5812, but the wormhole stays and,
        // as the final check shows, the player does not move.
        assertEquals(class_1269.field_5812, unknown.method_5688(host.player, class_1268.field_5808));
        assertFalse(unknown.method_31481());

        WormholeEntity removed = wormhole(overworld, new class_243(4.5, -59, 0.5), "nihilego");
        removed.method_31472();
        // A wormhole that has already been removed returns the same result and takes no one.
        assertEquals(class_1269.field_5812, removed.method_5688(host.player, class_1268.field_5808));

        WormholeEntity clientSide = new WormholeEntity(ModEntities.WORMHOLE, host.client.field_1687);
        clientSide.setTargetStructure("nihilego");
        // A wormhole in the client's level returns field_5811, so only the server-side entity ever
        // teleports.
        assertEquals(class_1269.field_5811, clientSide.method_5688(host.player, class_1268.field_5808));
        assertEquals(start, host.player.method_19538());
    }

    @Test
    void returnWormholeBringsThePlayerBackOrToSpawn() {
        // Sets the place and yaw 45 that the return trip must restore.
        host.run("tp 20.5 -60 3.5 45 0");
        wormhole(overworld, new class_243(24.5, -59, 3.5), "buzzwole");
        host.use();
        ReturnWormholeEntity portal = all(ultraSpace, ReturnWormholeEntity.class).get(0);

        host.use();
        // Using the return portal restores the player's position, level and yaw from before the
        // trip, removes the portal and plays the teleport sound in Ultra Space.
        assertEquals(new class_243(20.5, -60, 3.5), host.player.method_19538());
        assertEquals(overworld, host.player.method_37908());
        assertEquals(45.0F, host.player.method_36454());
        assertTrue(portal.method_31481());
        assertTrue(soundIds(ultraSpace).contains("entity.enderman.teleport"));

        host.player.method_14251(ultraSpace, 0.5, 0, 0.5, 0, 0);
        // A return wormhole placed by hand has no stored origin, and it sends the player to (0.5,
        // -60, 0.5).
        ReturnWormholeEntity stray = new ReturnWormholeEntity(ModEntities.RETURN_WORMHOLE, ultraSpace);
        stray.method_5814(3.5, 1, 0.5);
        ultraSpace.method_8649(stray);
        host.use();
        assertEquals(new class_243(0.5, -60, 0.5), host.player.method_19538());
    }
}
