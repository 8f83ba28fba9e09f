/*
 * Caches one client config in a static field that load() fills from a JSON file under the platform
 * config directory and isEncounterCinematicEnabled() reads. load() has three outcomes: a missing
 * file is written from defaults, an unreadable or empty file leaves defaults in memory without
 * touching the file, and a readable file is adopted and then written back.
 */
package dev.telvitor.ultrabeasts.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.telvitor.ultrabeasts.UltraBeasts;
import dev.telvitor.ultrabeasts.platform.Platform;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Loads, caches, and exposes {@link UltraBeastsClientConfig} values. */
public final class ClientConfigManager {

    private static final String CONFIG_FILE = "client.json";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Starts as defaults so reads before load() work; every later assignment is non-null, so it
     * never becomes null.
     */
    private static UltraBeastsClientConfig config = new UltraBeastsClientConfig();

    private ClientConfigManager() {}

    public static void load() {
        Path file = configFile();
        if (Files.notExists(file)) {
            config = new UltraBeastsClientConfig();
            save();
            UltraBeasts.LOGGER.info("Created default client config at {}", file);
            return;
        }

        // read() yields null on an I/O or parse failure and, through Gson, on an empty file, so
        // all three fall back to defaults here.
        UltraBeastsClientConfig loaded = read(file);
        if (loaded == null) {
            config = new UltraBeastsClientConfig();
            UltraBeasts.LOGGER.warn("Could not read {}, using defaults until it is fixed", file);
            return;
        }

        config = loaded;
        // Writing back adds any key missing from the file with its default value, since Gson
        // builds the object through its no-argument constructor.
        save();
    }

    public static boolean isEncounterCinematicEnabled() { return config.ENCOUNTER_CINEMATIC; }

    private static void save() {
        Path file = configFile();
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            // A failed write is only logged; the cached config stays in use.
            UltraBeasts.LOGGER.error("Could not write {}: {}", file, e.getMessage());
        }
    }

    private static UltraBeastsClientConfig read(Path file) {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, UltraBeastsClientConfig.class);
        } catch (IOException | JsonParseException e) {
            UltraBeasts.LOGGER.warn("Invalid client config file {}: {}", file, e.getMessage());
            return null;
        }
    }

    private static Path configFile() {
        return Platform.get().getConfigDir().resolve("cobblemon_ultrabeast").resolve(CONFIG_FILE);
    }
}
