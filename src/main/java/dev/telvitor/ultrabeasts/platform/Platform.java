package dev.telvitor.ultrabeasts.platform;

/** Holds the {@link PlatformAdapter} that the loader's entry point installs at start. */
public final class Platform {

    private static PlatformAdapter adapter;

    private Platform() {
    }

    public static void set(PlatformAdapter platformAdapter) {
        adapter = platformAdapter;
    }

    public static PlatformAdapter get() {
        return adapter;
    }
}
