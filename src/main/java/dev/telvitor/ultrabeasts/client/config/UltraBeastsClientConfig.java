/*
 * Holds the client settings that Gson reads and writes as JSON.
 */
package dev.telvitor.ultrabeasts.client.config;

public class UltraBeastsClientConfig {
    public boolean ENCOUNTER_CINEMATIC = true;
}
