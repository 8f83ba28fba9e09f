package dev.telvitor.ultrabeasts.config;

/**
 * With the defaults, an attempt every 400 ticks succeeds about once in 2000 tries.
 */
public class UltraBeastsConfig {
    /** 1-in-N chance of spawning a wormhole. */
    public int WORMHOLE_SPAWN_CHANCE = 2000;
    /** Interval in ticks between spawn attempts. */
    public int TRY_SPAWN_INTERVAL = 400;
}
