/*
 * Checks how ClientConfigManager.load handles client.json when the file is missing, valid, broken
 * or empty, and that it falls back to the default true for ENCOUNTER_CINEMATIC.
 */
package dev.telvitor.ultrabeasts.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import dev.telvitor.ultrabeasts.TestHosts;
import dev.telvitor.ultrabeasts.client.config.ClientConfigManager;
import dev.telvitor.ultrabeasts.platform.Platform;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ClientConfigTest {

    @Test
    void clientJsonIsCreatedKeptWhenBrokenAndFilledWhenShort() throws IOException {
        TestHosts.newHost();
        // The file lies in the fixed test game dir and persists between tests, so the finally
        // block leaves it set to true for ArrivalTest.
        Path file = Platform.get().getConfigDir().resolve("cobblemon_ultrabeast/client.json");
        try {
            Files.delete(file);
            // A deleted file is written again, with ENCOUNTER_CINEMATIC set to true.
            ClientConfigManager.load();
            assertTrue(JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("ENCOUNTER_CINEMATIC").getAsBoolean());

            Files.writeString(file, "{\"ENCOUNTER_CINEMATIC\": false}");
            ClientConfigManager.load();
            assertFalse(ClientConfigManager.isEncounterCinematicEnabled());

            Files.writeString(file, "{ broken");
            ClientConfigManager.load();
            // A broken file is left exactly as it was, and the setting falls back to true in
            // memory only.
            assertEquals("{ broken", Files.readString(file));
            assertTrue(ClientConfigManager.isEncounterCinematicEnabled());

            Files.writeString(file, "{}");
            ClientConfigManager.load();
            // An empty object gets the missing key written in, with its default of true.
            assertTrue(JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("ENCOUNTER_CINEMATIC").getAsBoolean());
        } finally {
            Files.writeString(file, "{\"ENCOUNTER_CINEMATIC\": true}");
        }
    }
}
