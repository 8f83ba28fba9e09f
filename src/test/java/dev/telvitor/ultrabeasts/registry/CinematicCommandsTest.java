/*
 * Drives the cinematic command through the test host as a player in ultra space. It covers
 * recording a shot between a start and an end, listing, playing, undoing, resetting, completing
 * the structure key, and each refusal the command reports. host.command returns the source with
 * its feedback and errors as texts, which the tests compare by key and arguments.
 * dispatcher.execute is called directly where a syntax exception is expected instead of a reported
 * error.
 */
package dev.telvitor.ultrabeasts.registry;

import static dev.telvitor.ultrabeasts.TestHosts.args;
import static dev.telvitor.ultrabeasts.TestHosts.key;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import dev.telvitor.ultrabeasts.TestHosts;
import dev.telvitor.ultrabeasts.cinematic.CinematicShotStore;
import dev.telvitor.ultrabeasts.client.cinematic.ArrivalLoadingScreen;
import dev.telvitor.ultrabeasts.dimension.UltraSpaceStructureManager;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.ExampleHost;
import net.minecraft.class_2168;
import net.minecraft.class_2561;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CinematicCommandsTest {

    /**
     * JUnit creates a new test instance for each test method by default, so each test gets its own
     * host and dispatcher.
     */
    private final ExampleHost host = TestHosts.newHost();
    private final CommandDispatcher<class_2168> dispatcher = host.server.method_3734().method_9235();

    @BeforeEach
    void inUltraSpaceWithNoRecording() throws IOException {
        // Recordings for both species these tests use are reset before each test, so no shot
        // carries over from an earlier test.
        CinematicShotStore.reset("nihilego");
        CinematicShotStore.reset("kartana");
        // The player starts at 0.5, 0, -11.5, which the list output later shows as the start
        // position 0.5 1.6 -11.5.
        host.player.method_14251(host.server.method_3847(ModDimensions.ULTRA_SPACE_DIMENSION), 0.5, 0, -11.5, 0, 0);
    }

    private static List<String> keys(List<class_2561> texts) {
        return texts.stream().map(TestHosts::key).toList();
    }

    /**
     * One start followed by an end with duration 1 adds exactly one shot.
     */
    private void record(String key) {
        host.command("cinematic " + key + " start");
        host.command("cinematic " + key + " end 1");
    }

    @Test
    void recordListPlayUndoAndReset() {
        // The capitalised name is accepted, and the following lower-case end still finds this
        // start, so matching the species ignores case.
        assertEquals(List.of("command.ultrabeasts.cinematic.start"), keys(host.command("cinematic Nihilego start").feedback));
        host.run("tp 0.5 0 0 90 10");
        class_2168 end = host.command("cinematic nihilego end 2.35");
        assertEquals(List.of("command.ultrabeasts.cinematic.added", "command.ultrabeasts.cinematic.file"), keys(end.feedback));
        // The duration 2.35 is reported with one decimal as 2.4, after the shot count 1 and the
        // species.
        assertEquals(List.of(1, "nihilego", "2.4"), args(end.feedback.get(0)));
        assertTrue(Files.exists(CinematicShotStore.overrideFile("nihilego")));

        List<class_2561> list = host.command("cinematic nihilego list").feedback;
        assertEquals(List.of("nihilego", 1), args(list.get(0)));
        assertEquals("command.ultrabeasts.cinematic.list.recorded", key(list.get(0)));
        // The end pose comes from the teleport to 0.5 0 0, listed as 0.5 1.6 0.0.
        assertEquals(List.of(1, "2.4", "0.5 1.6 -11.5", "0.5 1.6 0.0"), args(list.get(1)));

        assertTrue(host.command("cinematic nihilego play").errors.isEmpty());
        host.tick(1);
        assertInstanceOf(ArrivalLoadingScreen.class, host.client.field_1755);

        // Undoing the only shot leaves a count of 0 and deletes the override file. Listing then
        // falls back to the defaults, and reset has nothing to remove.
        class_2168 undo = host.command("cinematic nihilego undo");
        assertEquals(List.of("nihilego", 0), args(undo.feedback.get(0)));
        assertFalse(Files.exists(CinematicShotStore.overrideFile("nihilego")));
        assertEquals("command.ultrabeasts.cinematic.list.defaults", key(host.command("cinematic nihilego list").feedback.get(0)));
        assertEquals("command.ultrabeasts.cinematic.reset_none", key(host.command("cinematic nihilego reset").feedback.get(0)));

        List<String> suggested = dispatcher.getCompletionSuggestions(dispatcher.parse("cinematic ", host.player.method_5671()))
                .join().getList().stream().map(Suggestion::getText).toList();
        assertEquals(UltraSpaceStructureManager.structureKeys().stream().sorted().toList(), suggested);
    }

    @Test
    void failuresReportTheirReason() {
        assertEquals(List.of("command.ultrabeasts.wormhole.target.unknown"), keys(host.command("cinematic mewtwo list").errors));
        assertEquals(List.of("command.ultrabeasts.cinematic.no_start"), keys(host.command("cinematic nihilego end 1").errors));
        // A start recorded for kartana does not satisfy an end for nihilego.
        host.command("cinematic kartana start");
        assertEquals(List.of("command.ultrabeasts.cinematic.no_start"), keys(host.command("cinematic nihilego end 1").errors));
        assertEquals(List.of("command.ultrabeasts.cinematic.nothing_to_undo"), keys(host.command("cinematic nihilego undo").errors));

        // Eight shots fill the recording, so the ninth end is refused with the limit 8 and the
        // store still holds eight.
        for (int i = 0; i < 8; i++) {
            record("nihilego");
        }
        host.command("cinematic nihilego start");
        List<class_2561> full = host.command("cinematic nihilego end 1").errors;
        assertEquals(List.of("nihilego", 8), args(full.get(0)));
        assertEquals(8, CinematicShotStore.load(host.server, "nihilego").size());

        // The duration is required and capped at 15.0. These inputs therefore fail while parsing
        // and throw, instead of adding to the source's errors.
        CommandSyntaxException tooLong = assertThrows(CommandSyntaxException.class,
                () -> dispatcher.execute("cinematic nihilego end 15.5", host.player.method_5671()));
        assertEquals("Double must not be more than 15.0, found 15.5", tooLong.getMessage());
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("cinematic nihilego end", host.player.method_5671()));

        class_2168 console = host.server.method_3739();
        // The console source is refused with player_only and a result of 0.
        assertEquals(0, CinematicCommandsTest.execute(dispatcher, "cinematic nihilego start", console));
        assertEquals(List.of("command.ultrabeasts.cinematic.player_only"), keys(console.errors));

        host.player.method_14251(host.server.method_30002(), 0.5, -60, 0.5, 0, 0);
        assertEquals(List.of("command.ultrabeasts.cinematic.not_in_ultra_space"), keys(host.command("cinematic nihilego play").errors));
    }

    /**
     * Wraps the checked syntax exception, so the calling test need not declare it and a parse
     * failure still fails the test with its cause.
     */
    private static int execute(CommandDispatcher<class_2168> dispatcher, String command, class_2168 source) {
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            throw new AssertionError(e);
        }
    }
}
