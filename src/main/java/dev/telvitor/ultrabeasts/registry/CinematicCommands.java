/*
 * Builds the cinematic subcommand tree and runs the recorder actions against CinematicShotStore. A
 * start stores the player's pose in PENDING under the player's UUID. A matching end reloads the
 * saved shots, appends one shot from that pose to the current pose, saves the list and only then
 * clears the pending entry. Undo, reset and list act on the stored override, and play sends the
 * cinematic. Each handler first validates the structure key and returns 1 on success or 0 after
 * reporting an error to the source.
 */
package dev.telvitor.ultrabeasts.registry;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import dev.telvitor.ultrabeasts.cinematic.CinematicShot;
import dev.telvitor.ultrabeasts.cinematic.CinematicShotStore;
import dev.telvitor.ultrabeasts.dimension.UltraSpaceStructureManager;
import dev.telvitor.ultrabeasts.entity.WormholeEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * In-game recorder for the wormhole encounter cinematic.
 *
 * <p>Per shot: stand where the shot should start, hit {@code start}, move to where it should end,
 * hit {@code end <seconds>}.</p>
 *
 * <p>Every shot is saved to the structure's override file. Later passes first load what is saved
 * and append after it.</p>
 */
final class CinematicCommands {

    /** Shared argument name between command tree, suggestions, and lookups. */
    private static final String ULTRA_BEAST_ARGUMENT = "ultra_beast";

    /**
     * The parser bounds this value to 0.8 through 15.0 seconds before end runs, so end does no
     * range check of its own.
     */
    private static final String SECONDS_ARGUMENT = "seconds";

    /** Millisecond conversion for the recorder. */
    private static final double MS_PER_SECOND = 1_000.0;

    /** A started-but-unfinished shot: the origin pose, still waiting for its destination. */
    private record PendingStart(String structureKey, CinematicShot.Pose pose) {
    }

    /** Pending start poses per player. */
    private static final Map<UUID, PendingStart> PENDING = new HashMap<>();

    private CinematicCommands() {
    }

    /**
     * Every action hangs under the ultra_beast word argument, so each handler reads and validates
     * the key itself. Suggestions come from the configured structure keys, but a typed key outside
     * them still reaches the handlers and is rejected there.
     */
    static LiteralArgumentBuilder<class_2168> build() {
        return class_2170.method_9247("cinematic")
                .then(class_2170.method_9244(ULTRA_BEAST_ARGUMENT, StringArgumentType.word())
                        .suggests((context, suggestions) ->
                                class_2172.method_9265(UltraSpaceStructureManager.structureKeys(), suggestions))
                        .then(class_2170.method_9247("start")
                                .executes(CinematicCommands::start))
                        .then(class_2170.method_9247("end")
                                .then(class_2170.method_9244(SECONDS_ARGUMENT, DoubleArgumentType.doubleArg(0.8, 15.0))
                                        .executes(CinematicCommands::end)))
                        .then(class_2170.method_9247("undo")
                                .executes(CinematicCommands::undo))
                        .then(class_2170.method_9247("reset")
                                .executes(CinematicCommands::reset))
                        .then(class_2170.method_9247("list")
                                .executes(CinematicCommands::list))
                        .then(class_2170.method_9247("play")
                                .executes(CinematicCommands::play)));
    }

    /** First click: save the player's pose as the next shot's origin. */
    private static int start(CommandContext<class_2168> context) {
        String key = structureKey(context);
        // A null key makes playerInUltraSpace return null without a message, so an unknown key
        // reports only the single error from structureKey.
        class_3222 player = playerInUltraSpace(context, key);
        if (key == null || player == null) {
            return 0;
        }
        // A new start replaces any earlier pending start for this player, even one made for
        // another structure. Nothing is written to disk until end.
        PENDING.put(player.method_5667(), new PendingStart(key, poseOf(player)));
        context.getSource().method_9226(
                () -> class_2561.method_43469("command.ultrabeasts.cinematic.start", key), false);
        return 1;
    }

    /** Second click: close the shot off from the origin pose and append it to the override file. */
    private static int end(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String key = structureKey(context);
        class_3222 player = playerInUltraSpace(context, key);
        if (key == null || player == null) {
            return 0;
        }
        PendingStart pending = PENDING.get(player.method_5667());
        // A pending start made for a different structure cannot be finished under this key. It
        // stays in PENDING, so end under its own key still works.
        if (pending == null || !pending.structureKey().equals(key)) {
            source.method_9213(class_2561.method_43469("command.ultrabeasts.cinematic.no_start", key));
            return 0;
        }

        // The saved list is reloaded on every end, so shots from earlier sessions stay first and
        // the new shot is appended after them.
        List<CinematicShot> shots = recorded(source, key);
        // MAX_SHOTS is the limit the payload reader accepts. One more shot would make the cinematic
        // unreadable on the client.
        if (shots.size() >= CinematicShotStore.MAX_SHOTS) {
            source.method_9213(class_2561.method_43469("command.ultrabeasts.cinematic.full",
                    key, CinematicShotStore.MAX_SHOTS));
            return 0;
        }

        double seconds = DoubleArgumentType.getDouble(context, SECONDS_ARGUMENT);
        // Seconds are converted to whole milliseconds; for example, 2.5 becomes 2500 and 1.25
        // becomes 1250.
        shots.add(new CinematicShot(pending.pose(), poseOf(player), (int) Math.round(seconds * MS_PER_SECOND)));
        if (!save(source, key, shots)) {
            return 0;
        }
        // The pending start is cleared only after a successful save. After an IO error the player
        // can run end again without another start.
        PENDING.remove(player.method_5667());

        int number = shots.size();
        source.method_9226(() -> class_2561.method_43469("command.ultrabeasts.cinematic.added",
                number, key, format(seconds)), false);
        // The file path is shown only when this shot is the first in the file, that is, when
        // nothing was recorded before.
        if (number == 1) {
            String file = CinematicShotStore.overrideFile(key).toString();
            source.method_9226(() -> class_2561.method_43469("command.ultrabeasts.cinematic.file", file), false);
        }
        return 1;
    }

    /** Drops the newest shot, deleting the file when the list becomes empty. */
    private static int undo(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String key = structureKey(context);
        if (key == null) {
            return 0;
        }
        // Unlike start and end, undo needs neither a player nor Ultra Space, so it also works from
        // the console.
        List<CinematicShot> shots = recorded(source, key);
        if (shots.isEmpty()) {
            source.method_9213(class_2561.method_43469("command.ultrabeasts.cinematic.nothing_to_undo", key));
            return 0;
        }
        shots.remove(shots.size() - 1);
        try {
            // Removing the last shot deletes the override instead of saving an empty list, so the
            // structure goes back to having no recorded shots.
            if (shots.isEmpty()) {
                CinematicShotStore.reset(key);
            } else {
                CinematicShotStore.save(key, shots);
            }
        } catch (IOException e) {
            source.method_9213(class_2561.method_43469("command.ultrabeasts.cinematic.error", e.getMessage()));
            return 0;
        }
        int left = shots.size();
        source.method_9226(() -> class_2561.method_43469("command.ultrabeasts.cinematic.undo", key, left), false);
        return 1;
    }

    /** Deletes the recorded override for the structure. */
    private static int reset(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String key = structureKey(context);
        if (key == null) {
            return 0;
        }
        try {
            // The boolean only selects the message. Deleting a file and finding none both count as
            // success.
            boolean deleted = CinematicShotStore.reset(key);
            source.method_9226(() -> class_2561.method_43469(deleted
                            ? "command.ultrabeasts.cinematic.reset"
                            : "command.ultrabeasts.cinematic.reset_none", key), false);
            return 1;
        } catch (IOException e) {
            source.method_9213(class_2561.method_43469("command.ultrabeasts.cinematic.error", e.getMessage()));
            return 0;
        }
    }

    /** Shows the recorded shots, or the defaults that would play if there are none. */
    private static int list(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String key = structureKey(context);
        if (key == null) {
            return 0;
        }
        // Shots are loaded whether or not a recording exists. hasRecorded only picks the header
        // that tells recorded shots apart from the defaults.
        List<CinematicShot> shots = CinematicShotStore.load(source.method_9211(), key);
        String header = CinematicShotStore.hasRecorded(key)
                ? "command.ultrabeasts.cinematic.list.recorded"
                : "command.ultrabeasts.cinematic.list.defaults";
        int count = shots.size();
        source.method_9226(() -> class_2561.method_43469(header, key, count), false);
        for (int i = 0; i < shots.size(); i++) {
            CinematicShot shot = shots.get(i);
            int number = i + 1;
            source.method_9226(() -> class_2561.method_43469("command.ultrabeasts.cinematic.list.entry",
                    number, format(shot.durationMs() / MS_PER_SECOND),
                    format(shot.from().position()), format(shot.to().position())), false);
        }
        return 1;
    }

    /** Plays the structure's encounter cinematic for the calling player. */
    private static int play(CommandContext<class_2168> context) {
        String key = structureKey(context);
        class_3222 player = playerInUltraSpace(context, key);
        if (key == null || player == null) {
            return 0;
        }
        // The calling player is both the receiver and the source of the level passed in. A false
        // result is reported to the source as a failure.
        if (!WormholeEntity.sendEncounterCinematic(player, player.method_51469(), key)) {
            context.getSource().method_9213(
                    class_2561.method_43469("command.ultrabeasts.cinematic.play.failed", key));
            return 0;
        }
        return 1;
    }

    private static String structureKey(CommandContext<class_2168> context) {
        // Lower-casing with Locale.ROOT makes input such as "FOO" match "foo" whatever the server
        // locale. The config lookup then rejects any key that has no structure.
        String key = StringArgumentType.getString(context, ULTRA_BEAST_ARGUMENT).toLowerCase(Locale.ROOT);
        if (UltraSpaceStructureManager.getConfig(key) == null) {
            context.getSource().method_9213(class_2561.method_43469(
                    "command.ultrabeasts.wormhole.target.unknown", key));
            return null;
        }
        return key;
    }

    private static class_3222 playerInUltraSpace(CommandContext<class_2168> context, String key) {
        if (key == null) {
            return null;
        }
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43471("command.ultrabeasts.cinematic.player_only"));
            return null;
        }
        // Recording and playback need the player inside the Ultra Space dimension; any other
        // dimension is refused with a message.
        if (!player.method_51469().method_27983().equals(ModDimensions.ULTRA_SPACE_DIMENSION)) {
            source.method_9213(class_2561.method_43471("command.ultrabeasts.cinematic.not_in_ultra_space"));
            return null;
        }
        return player;
    }

    /** A mutable copy of the recorded shots for appending, or an empty list if none are recorded. */
    private static List<CinematicShot> recorded(class_2168 source, String key) {
        // Without a recorded file this starts empty instead of from the defaults that load
        // returns. Defaults are therefore never written into the override, and the first recorded
        // shot is number 1.
        if (!CinematicShotStore.hasRecorded(key)) {
            return new ArrayList<>();
        }
        // The copy lets end and undo append or remove without changing the list that load
        // returned.
        return new ArrayList<>(CinematicShotStore.load(source.method_9211(), key));
    }

    private static boolean save(class_2168 source, String key, List<CinematicShot> shots) {
        try {
            CinematicShotStore.save(key, shots);
            return true;
        } catch (IOException e) {
            source.method_9213(class_2561.method_43469("command.ultrabeasts.cinematic.error", e.getMessage()));
            return false;
        }
    }

    private static CinematicShot.Pose poseOf(class_3222 player) {
        // A pose holds a position plus two rotation values read from the player, passed in the
        // order the Pose record takes them.
        return new CinematicShot.Pose(player.method_33571(), player.method_36454(), player.method_36455());
    }

    /** Locale-pinned so decimal separators stay points. */
    private static String format(double seconds) {
        // One decimal place, so a stored duration of 1500 ms is listed as 1.5.
        return String.format(Locale.ROOT, "%.1f", seconds);
    }

    /**
     * Each coordinate is printed with one decimal and separated by spaces, for example "12.0 64.5
     * -3.2".
     */
    private static String format(class_243 position) {
        return String.format(Locale.ROOT, "%.1f %.1f %.1f", position.field_1352, position.field_1351, position.field_1350);
    }
}
