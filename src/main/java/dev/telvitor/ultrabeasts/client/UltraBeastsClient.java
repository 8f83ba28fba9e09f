/*
 * Sets up the client side. init loads the client configuration, routes arrival payloads to
 * onArrival and hands wormhole impact effects to their bridge. Each arrival opens the loading
 * screen, which then starts either the encounter cinematic or the fade.
 */
package dev.telvitor.ultrabeasts.client;

import dev.telvitor.ultrabeasts.client.cinematic.ArrivalFadeScreen;
import dev.telvitor.ultrabeasts.client.cinematic.ArrivalLoadingScreen;
import dev.telvitor.ultrabeasts.client.cinematic.EncounterCinematicScreen;
import dev.telvitor.ultrabeasts.client.config.ClientConfigManager;
import dev.telvitor.ultrabeasts.client.fx.WormholeImpactEffects;
import dev.telvitor.ultrabeasts.fx.WormholeFxBridge;
import dev.telvitor.ultrabeasts.network.CinematicClientBridge;
import dev.telvitor.ultrabeasts.network.EncounterCinematicPayload;

public final class UltraBeastsClient {

    private UltraBeastsClient() {}

    public static void init() {
        ClientConfigManager.load();
        CinematicClientBridge.setHandler(UltraBeastsClient::onArrival);
        WormholeFxBridge.setHandler(WormholeImpactEffects.INSTANCE);
    }

    /**
     * The loading screen first, then the encounter cinematic if it is enabled
     * in the client configuration, otherwise the fade.
     */
    private static void onArrival(EncounterCinematicPayload payload) {
        // Loaded again on each arrival, so the check below reads the configuration as it stands
        // now, not as it was at init.
        ClientConfigManager.load();
        Runnable next = ClientConfigManager.isEncounterCinematicEnabled()
                ? () -> EncounterCinematicScreen.open(payload)
                : () -> ArrivalFadeScreen.open(payload);
        // The chosen step runs only when the loading screen closes, or at once if the player is
        // not in Ultra Space.
        ArrivalLoadingScreen.open(payload, next);
    }
}
