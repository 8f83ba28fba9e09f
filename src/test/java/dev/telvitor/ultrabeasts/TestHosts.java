package dev.telvitor.ultrabeasts;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.ExampleHost;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2588;

/** Starts the example host for a test, with the mod loaded as Fabric Loader loads it. */
public final class TestHosts {

    public static final Path GAME_DIR = Path.of("target", "test-run");

    private TestHosts() {
    }

    /** A fresh server, player and client; no wormhole opens by chance while a test runs. */
    public static ExampleHost newHost() {
        ExampleHost host = new ExampleHost(GAME_DIR, new PrintStream(OutputStream.nullOutputStream()));
        UltraBeasts.CONFIG.WORMHOLE_SPAWN_CHANCE = Integer.MAX_VALUE;
        return host;
    }

    public static <T extends class_1297> List<T> all(class_1937 level, Class<T> type) {
        return level.method_18467(type, new class_238(-1.0E7, -1000, -1.0E7, 1.0E7, 1000, 1.0E7));
    }

    public static String key(class_2561 text) {
        return ((class_2588) text.method_10851()).method_11022();
    }

    public static List<Object> args(class_2561 text) {
        return List.of(((class_2588) text.method_10851()).method_11023());
    }
}
