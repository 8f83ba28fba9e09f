package dev.telvitor.ultrabeasts.network;

import java.util.function.Consumer;

/**
 * Platform-neutral home for the cinematic receiver. {@link EncounterCinematicPayload} lives in
 * common and can be forwarded here without pulling any client class into the dedicated server.
 * The client-side receiver is pushed in through {@link #setHandler}; until then payloads are
 * ignored.
 */
public final class CinematicClientBridge {
    /**
     * Starts as a no-op, so payloads that arrive before a receiver is registered are dropped
     * rather than hitting null.
     */
    private static Consumer<EncounterCinematicPayload> handler = payload -> {
    };

    private CinematicClientBridge() {
    }

    /** Register the client-side receiver. */
    public static void setHandler(Consumer<EncounterCinematicPayload> clientHandler) {
        // Replaces any earlier receiver, since only one is held. Passing null makes every later
        // onCinematic call throw.
        handler = clientHandler;
    }

    /** A cinematic payload arrived. Forward it to the registered receiver. */
    public static void onCinematic(EncounterCinematicPayload payload) {
        handler.accept(payload);
    }
}
