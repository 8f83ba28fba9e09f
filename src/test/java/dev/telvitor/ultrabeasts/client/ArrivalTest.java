/*
 * Follows the client from the moment the player arrives in Ultra Space: first the loading screen,
 * then either the encounter cinematic or a plain fade, depending on client.json. The cinematic is
 * checked for its music, roar and cry, for how it closes, and for the camera frames that
 * EncounterCamera gives out. The tour tests set class_156.measuringTimeMs by hand, so camera
 * positions depend only on the times the test chooses.
 */
package dev.telvitor.ultrabeasts.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.telvitor.ultrabeasts.TestHosts;
import dev.telvitor.ultrabeasts.cinematic.CinematicShot;
import dev.telvitor.ultrabeasts.client.cinematic.ArrivalFadeScreen;
import dev.telvitor.ultrabeasts.client.cinematic.ArrivalLoadingScreen;
import dev.telvitor.ultrabeasts.client.cinematic.EncounterCamera;
import dev.telvitor.ultrabeasts.client.cinematic.EncounterCinematicScreen;
import dev.telvitor.ultrabeasts.dimension.UltraSpaceStructureManager.CinematicStyle;
import dev.telvitor.ultrabeasts.entity.WormholeEntity;
import dev.telvitor.ultrabeasts.network.EncounterCinematicPayload;
import dev.telvitor.ultrabeasts.platform.Platform;
import dev.telvitor.ultrabeasts.registry.ModDimensions;
import dev.telvitor.ultrabeasts.registry.ModEntities;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.ExampleHost;
import net.minecraft.class_1113;
import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class ArrivalTest {

    /**
     * A fresh host for each test instance; class_156.measuringTimeMs is a static field that later
     * tests set by hand.
     */
    private final ExampleHost host = TestHosts.newHost();
    private final class_3218 ultraSpace = host.server.method_3847(ModDimensions.ULTRA_SPACE_DIMENSION);

    private void encounterCinematic(boolean enabled) throws IOException {
        Path file = Platform.get().getConfigDir().resolve("cobblemon_ultrabeast/client.json");
        // The file is rewritten before the wormhole is entered, so the arrival reads the setting
        // chosen here.
        Files.writeString(file, "{\"ENCOUNTER_CINEMATIC\": " + enabled + "}");
    }

    private void enterWormhole(String target) {
        WormholeEntity wormhole = new WormholeEntity(ModEntities.WORMHOLE, host.server.method_30002());
        wormhole.method_5814(3.5, -59, 0.5);
        wormhole.setTargetStructure(target);
        wormhole.setPlacementTime(0);
        host.server.method_30002().method_8649(wormhole);
        // The wormhole is three blocks from the player's start and has placement time 0; host.use
        // enters it just as in WormholeTest.
        host.use();
    }

    /** Ticks the host, letting the camera read each frame as the applied CameraMixin does. */
    private void film(int ticks) {
        for (int i = 0; i < ticks; i++) {
            host.tick(1);
            EncounterCamera.frame(0.0F);
        }
    }

    private List<String> clientSounds() {
        // Every sound the client has played, as full namespaced ids, in play order.
        return host.client.method_1483().played.stream().map(class_1113::method_4775).map(Object::toString).toList();
    }

    @Test
    void arrivalLoadsThenPlaysTheCinematicWithMusicRoarAndCry() throws IOException {
        encounterCinematic(true);
        enterWormhole("nihilego");
        // One tick brings the loading screen; five more switch to the cinematic screen. During the
        // cinematic the options flag field_1842 is set and the camera gives frames.
        host.tick(1);
        assertInstanceOf(ArrivalLoadingScreen.class, host.client.field_1755);
        host.tick(5);
        assertInstanceOf(EncounterCinematicScreen.class, host.client.field_1755);
        assertTrue(host.client.field_1690.field_1842);
        assertNotNull(EncounterCamera.frame(0.0F));

        // 210 frames are enough for the intro music, the roar and the species cry to start, in
        // that order.
        film(210);
        assertEquals(List.of("cobblemon_ultrabeast:encounter_intro", "cobblemon_ultrabeast:encounter_roar",
                "cobblemon:pokemon.nihilego.cry"), clientSounds());

        // After key 32 and 17 more ticks, the screen is closed, field_1842 is cleared, the camera
        // gives no frame and the intro music no longer plays.
        host.run("key 32");
        film(17);
        assertNull(host.client.field_1755);
        assertFalse(host.client.field_1690.field_1842);
        assertNull(EncounterCamera.frame(0.0F));
        assertTrue(host.client.method_1483().playing.stream()
                .noneMatch(sound -> sound.method_4775().method_12832().equals("encounter_intro")));
    }

    @Test
    void withTheCinematicOffTheFadeScreenFollowsTheLoadingScreen() throws IOException {
        encounterCinematic(false);
        try {
            enterWormhole("kartana");
            // With the cinematic off, the same six ticks end on the fade screen, which closes
            // within 30 more ticks.
            host.tick(6);
            assertInstanceOf(ArrivalFadeScreen.class, host.client.field_1755);
            host.tick(30);
            assertNull(host.client.field_1755);
        } finally {
            // Sets the file back to true even if the test fails, because the config file stays in
            // the shared game dir.
            encounterCinematic(true);
        }
    }

    @Test
    void tourFollowsItsShotsAndOnlyCloseKeysWindItDown() {
        host.player.method_14251(ultraSpace, 0.5, 0, -11.5, 0, 0);
        host.tick(1);
        CinematicShot.Pose a = new CinematicShot.Pose(new class_243(0, 10, 0), 0, 0);
        CinematicShot.Pose b = new CinematicShot.Pose(new class_243(10, 10, 0), 90, 0);
        CinematicShot.Pose c = new CinematicShot.Pose(new class_243(10, 20, 10), 180, -30);
        EncounterCinematicPayload payload = new EncounterCinematicPayload(new class_2338(-24, 0, -24), new class_2338(24, 32, 24),
                new class_243(0.5, 0, 12.5), "cobblemon.species.nihilego.name", CinematicStyle.TOUR,
                List.of(new CinematicShot(a, b, 1000), new CinematicShot(b, c, 1000)));
        // The clock is set from here on; each step below adds milliseconds to the time the screen
        // opened.
        long opened = class_156.measuringTimeMs;
        EncounterCinematicScreen.open(payload);
        class_156.measuringTimeMs = opened + 150;
        host.renderFrame();

        class_156.measuringTimeMs = opened + 150 + 500;
        // Counting from the frame at +150, 500 ms is halfway through the first 1000 ms shot: the
        // middle of (0, 10, 0) and (10, 10, 0) is (5, 10, 0).
        assertEquals(new class_243(5, 10, 0), EncounterCamera.frame(0.0F).position());
        class_156.measuringTimeMs = opened + 150 + 1500;
        EncounterCamera.Frame second = EncounterCamera.frame(0.0F);
        // 1500 ms is halfway through the second shot from b to c: position (10, 15, 5), yaw
        // halfway from 90 to 180 is 135, pitch halfway from 0 to -30 is -15.
        assertEquals(new class_243(10, 15, 5), second.position());
        assertEquals(135.0F, second.yaw(), 0.01F);
        assertEquals(-15.0F, second.pitch(), 0.01F);

        // Key 65 is consumed by the screen, yet 1000 ms later the camera still gives frames, so
        // this key does not end the tour.
        assertTrue(host.client.field_1755.method_25404(65, 0, 0));
        class_156.measuringTimeMs += 1000;
        host.renderFrame();
        assertNotNull(EncounterCamera.frame(0.0F));

        // After key 256 the camera stops giving frames within 400 ms, while the screen stays open
        // until a tick 800 ms after the key.
        host.client.field_1755.method_25404(256, 0, 0);
        class_156.measuringTimeMs += 400;
        assertNull(EncounterCamera.frame(0.0F));
        assertInstanceOf(EncounterCinematicScreen.class, host.client.field_1755);
        class_156.measuringTimeMs += 400;
        host.client.field_1755.method_25393();
        assertNull(host.client.field_1755);
    }

    @Test
    void cameraFramesLookFromTheShotPositionToItsLookPoint() {
        // A camera that looks from the origin to (-5, 5, 0).
        EncounterCamera.start(partialTick -> new EncounterCamera.Shot(new class_243(0, 0, 0), new class_243(-5, 5, 0)));
        EncounterCamera.Frame frame = EncounterCamera.frame(0.0F);
        EncounterCamera.stop();
        // The rise of 5 equals the horizontal distance of 5, so the pitch is 45 degrees, negative
        // for looking up; looking along -x gives yaw 90. After stop the camera gives no frame.
        assertEquals(90.0F, frame.yaw(), 0.01F);
        assertEquals(-45.0F, frame.pitch(), 0.01F);
        assertNull(EncounterCamera.frame(0.0F));
    }
}
