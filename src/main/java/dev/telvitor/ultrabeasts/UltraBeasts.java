package dev.telvitor.ultrabeasts;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import dev.telvitor.ultrabeasts.config.UltraBeastsConfig;
import dev.telvitor.ultrabeasts.platform.Platform;
import dev.telvitor.ultrabeasts.registry.ModEntities;
import dev.telvitor.ultrabeasts.registry.ModParticles;
import dev.telvitor.ultrabeasts.registry.ModSounds;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Common start of the mod, shared by every loader. */
public final class UltraBeasts {

    public static final Logger LOGGER = LoggerFactory.getLogger("cobblemon_ultrabeast");

    /** The server config, read at start. */
    public static UltraBeastsConfig CONFIG = new UltraBeastsConfig();

    private static final String CONFIG_FILE = "server.json";

    private UltraBeasts() {
    }

    /** Registers the mod's entries and reads the server config; the platform adapter is installed first. */
    public static void init() {
        ModEntities.register();
        ModParticles.register();
        ModSounds.register();
        CONFIG = loadConfig();
    }

    /**
     * Read from beside client.json. A missing file gives the defaults; an unreadable one gives a warning and the
     * defaults, and is left as it is.
     */
    static UltraBeastsConfig loadConfig() {
        Path file = Platform.get().getConfigDir().resolve("cobblemon_ultrabeast").resolve(CONFIG_FILE);
        if (Files.notExists(file)) {
            return new UltraBeastsConfig();
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            UltraBeastsConfig loaded = new Gson().fromJson(reader, UltraBeastsConfig.class);
            if (loaded != null) {
                return loaded;
            }
        } catch (IOException | JsonParseException e) {
            LOGGER.warn("Invalid server config file {}: {}", file, e.getMessage());
            return new UltraBeastsConfig();
        }
        LOGGER.warn("Empty server config file {}, using defaults", file);
        return new UltraBeastsConfig();
    }
}
