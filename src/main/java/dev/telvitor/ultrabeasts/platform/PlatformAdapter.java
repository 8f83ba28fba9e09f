package dev.telvitor.ultrabeasts.platform;

import java.nio.file.Path;

import net.minecraft.class_3222;
import net.minecraft.class_8710;

/**
 * Abstract interface for platform-specific server-side operations.
 * Each loader module provides its own implementation.
 */
public interface PlatformAdapter {
    /** Get the game's config directory path. */
    Path getConfigDir();

    /** Send a custom packet to a player. */
    void sendToPlayer(class_3222 player, class_8710 payload);
}
