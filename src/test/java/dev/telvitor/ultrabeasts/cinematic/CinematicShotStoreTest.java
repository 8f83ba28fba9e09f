/*
 * Checks how CinematicShotStore picks a structure's cinematic shots: a recorded override file wins
 * over the defaults until reset, and a bad override yields an empty list or the defaults. Every
 * test works on "xurkitree" and resets it afterwards, so each one starts from the defaults.
 */
package dev.telvitor.ultrabeasts.cinematic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.telvitor.ultrabeasts.TestHosts;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_243;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CinematicShotStoreTest {

    private final MinecraftServer server = TestHosts.newHost().server;
    /**
     * The path of the override file, kept so tests can rewrite its text directly.
     */
    private final Path override = CinematicShotStore.overrideFile("xurkitree");

    /**
     * One shot that moves from one pose to another over 1250 ms, different from any default.
     */
    private static final CinematicShot RECORDED = new CinematicShot(new CinematicShot.Pose(new class_243(1, 2, 3), 10, 20),
            new CinematicShot.Pose(new class_243(4, 5, 6), 30, 40), 1250);

    @AfterEach
    void dropOverride() throws IOException {
        // Runs after every test, even one that failed, so an override never leaks into the next
        // test.
        CinematicShotStore.reset("xurkitree");
    }

    @Test
    void theRecordingOverridesTheDefaultsUntilItIsReset() throws IOException {
        List<CinematicShot> defaults = CinematicShotStore.load(server, "xurkitree");
        assertEquals(1, defaults.size());
        // The defaults for "xurkitree" are one 2500 ms shot, and "kartana" has none.
        assertEquals(2500, defaults.get(0).durationMs());
        assertEquals(List.of(), CinematicShotStore.load(server, "kartana"));

        CinematicShotStore.save("xurkitree", List.of(RECORDED));
        assertEquals(List.of(RECORDED), CinematicShotStore.load(server, "xurkitree"));
        CinematicShotStore.reset("xurkitree");
        // After reset, load gives back exactly the defaults it gave before the save.
        assertEquals(defaults, CinematicShotStore.load(server, "xurkitree"));
    }

    @Test
    void foreignVersionReadsEmptyBrokenFallsBackAndExtraShotsAreDropped() throws IOException {
        CinematicShotStore.save("xurkitree", Collections.nCopies(12, RECORDED));
        // Twelve saved shots come back cut to MAX_SHOTS.
        assertEquals(CinematicShotStore.MAX_SHOTS, CinematicShotStore.load(server, "xurkitree").size());

        Files.writeString(override, Files.readString(override).replace("\"version\": 1", "\"version\": 2"));
        // The file keeps its data but declares version 2, and load then returns an empty list, not
        // the defaults.
        assertEquals(List.of(), CinematicShotStore.load(server, "xurkitree"));

        Files.writeString(override, "{\"version\": 1, \"shots\": [{\"from\": 3}]}");
        // A version 1 file whose shot cannot be read falls back to the defaults.
        assertEquals(CinematicShotStore.loadDefaults(server, "xurkitree"), CinematicShotStore.load(server, "xurkitree"));
    }
}
