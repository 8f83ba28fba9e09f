package dev.telvitor.ultrabeasts.cinematic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.telvitor.ultrabeasts.UltraBeasts;
import dev.telvitor.ultrabeasts.platform.Platform;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.server.MinecraftServer;

/**
 * Read and write for one structure's cinematic shots, as JSON files.
 *
 * <p>Two tiers, checked in this order:
 * <ol>
 *   <li><b>The override</b>, the local recording, in
 *       {@code config/ultrabeasts/cinematics/}. It takes precedence.</li>
 *   <li><b>The defaults</b>, the shipped resources
 *       {@code cobblemon_ultrabeast:cinematic/<structure>.json}.</li>
 * </ol>
 *
 * <p>Deleting the override makes playback fall back onto the defaults.
 *
 * <p>Read every time, there is no cache.
 */
public final class CinematicShotStore {

    /** The format version understood; files with any other version are ignored. */
    public static final int FORMAT_VERSION = 1;

    /** Upper bound on the shots read from one file. */
    public static final int MAX_SHOTS = 8;

    private static final String CONFIG_FOLDER = "ultrabeasts";
    private static final String CINEMATICS_FOLDER = "cinematics";

    /** The defaults, relative to the mod's resource namespace. */
    private static final String RESOURCE_FOLDER = "cinematic/";
    private static final String EXTENSION = ".json";

    /** JSON stores durations in seconds: more readable. */
    private static final double MS_PER_SECOND = 1000.0;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private CinematicShotStore() {}

    /**
     * The override first, then the defaults, or {@code []} if neither is
     * available.
     */
    public static List<CinematicShot> load(MinecraftServer server, String structureKey) {
        Path override = overrideFile(structureKey);
        if (Files.exists(override)) {
            try (Reader reader = Files.newBufferedReader(override, StandardCharsets.UTF_8)) {
                // A file with another format version returns [] here and does not fall back onto
                // the defaults; only an exception does.
                return parse(reader, override.toString());
            } catch (IOException | RuntimeException e) {
                // a broken override falls back onto the defaults
                UltraBeasts.LOGGER.warn("Could not read cinematic shots from {}, using the defaults.", override, e);
            }
        }
        return loadDefaults(server, structureKey);
    }

    /**
     * The shipped defaults, ignoring the override. {@code []} if the resource
     * is missing or cannot be read.
     */
    public static List<CinematicShot> loadDefaults(MinecraftServer server, String structureKey) {
        class_2960 id = class_2960.method_60655(
                "cobblemon_ultrabeast", RESOURCE_FOLDER + structureKey + EXTENSION);
        Optional<class_3298> resource = server.method_34864().method_14486(id);
        if (resource.isEmpty()) {
            // A missing resource is not an error: no shots and no warning.
            return List.of();
        }
        try (Reader reader = resource.get().method_43039()) {
            return parse(reader, id.toString());
        } catch (IOException | RuntimeException e) {
            UltraBeasts.LOGGER.warn("Could not read the default cinematic shots {}.", id, e);
            return List.of();
        }
    }

    /** {@code true} if the recording exists: this structure was recorded. */
    public static boolean hasRecorded(String structureKey) {
        return Files.exists(overrideFile(structureKey));
    }

    /**
     * Writes the recording, creates the folder if needed. The caller
     * <b>validates</b> the recording before: this method writes whatever it
     * is given.
     */
    public static void save(String structureKey, List<CinematicShot> shots) throws IOException {
        JsonObject root = new JsonObject();
        root.addProperty("version", FORMAT_VERSION);
        JsonArray array = new JsonArray();
        for (CinematicShot shot : shots) {
            JsonObject entry = new JsonObject();
            entry.add("from", poseToJson(shot.from()));
            entry.add("to", poseToJson(shot.to()));
            // Stored in seconds: 1500 ms is written as 1.5.
            entry.addProperty("seconds", shot.durationMs() / MS_PER_SECOND);
            array.add(entry);
        }
        root.add("shots", array);

        Path file = overrideFile(structureKey);
        // Does nothing when the folders already exist.
        Files.createDirectories(file.getParent());
        // Replaces any earlier recording of this structure.
        Files.writeString(file, GSON.toJson(root), StandardCharsets.UTF_8);
    }

    /**
     * Deletes the recording: playback falls back onto the defaults. {@code true} if a
     * recording existed.
     */
    public static boolean reset(String structureKey) throws IOException {
        // Returns false when no recording exists, without throwing.
        return Files.deleteIfExists(overrideFile(structureKey));
    }

    /** Where the recording is, whether it exists or not. */
    public static Path overrideFile(String structureKey) {
        // The structure key is used as the file name as it is, plus ".json".
        return Platform.get().getConfigDir()
                .resolve(CONFIG_FOLDER)
                .resolve(CINEMATICS_FOLDER)
                .resolve(structureKey + EXTENSION);
    }

    /**
     * Parses the stored format. The version is checked <b>before</b> anything
     * else: any other version gives {@code []}. Malformed content throws.
     */
    private static List<CinematicShot> parse(Reader reader, String source) {
        JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
        // A missing version reads as -1, which never equals FORMAT_VERSION, so such a file is
        // ignored.
        int version = root.has("version") ? root.get("version").getAsInt() : -1;
        if (version != FORMAT_VERSION) {
            UltraBeasts.LOGGER.warn(
                    "Cinematic shots {} have format version {}, expected {}: ignored.",
                    source, version, FORMAT_VERSION);
            return List.of();
        }
        List<CinematicShot> shots = new ArrayList<>();
        for (JsonElement element : root.getAsJsonArray("shots")) {
            // Checked before adding, so at most MAX_SHOTS shots are kept and the warning is logged
            // only once.
            if (shots.size() >= MAX_SHOTS) {
                UltraBeasts.LOGGER.warn("Cinematic shots {} hold more than {} shots: the rest are ignored.",
                        source, MAX_SHOTS);
                break;
            }
            JsonObject entry = element.getAsJsonObject();
            // Seconds to the nearest millisecond: 1.25 gives 1250, 0.0004 gives 0.
            int durationMs = (int) Math.round(entry.get("seconds").getAsDouble() * MS_PER_SECOND);
            shots.add(new CinematicShot(
                    poseFromJson(entry.getAsJsonObject("from")),
                    poseFromJson(entry.getAsJsonObject("to")),
                    durationMs));
        }
        // The caller gets an unmodifiable list.
        return List.copyOf(shots);
    }

    private static JsonObject poseToJson(CinematicShot.Pose pose) {
        JsonObject json = new JsonObject();
        json.addProperty("x", round(pose.position().field_1352));
        json.addProperty("y", round(pose.position().field_1351));
        json.addProperty("z", round(pose.position().field_1350));
        json.addProperty("yaw", round(pose.yaw()));
        json.addProperty("pitch", round(pose.pitch()));
        return json;
    }

    private static CinematicShot.Pose poseFromJson(JsonObject json) {
        class_243 position = new class_243(json.get("x").getAsDouble(),
                json.get("y").getAsDouble(), json.get("z").getAsDouble());
        return new CinematicShot.Pose(position,
                json.get("yaw").getAsFloat(), json.get("pitch").getAsFloat());
    }

    /** Rounds to 2 decimals: the file becomes stable and readable. */
    private static double round(double value) {
        // Half up to the hundredth: 3.14159 gives 3.14 and 2.005 or 2.004 round near 2.0.
        return Math.round(value * 100.0) / 100.0;
    }
}
