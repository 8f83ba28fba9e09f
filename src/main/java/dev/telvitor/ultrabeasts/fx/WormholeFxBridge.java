package dev.telvitor.ultrabeasts.fx;

import net.minecraft.class_243;

/**
 * Bridge decoupling the server-side wormhole logic from the client-side visual effects.
 *
 * <p>Wormhole arrival and impact events are routed to a handler installed on the client. Until
 * one is installed (or when {@code null} is installed), a no-op handler is used.</p>
 */
public final class WormholeFxBridge {

    /** Receives wormhole FX events on the client. */
    public interface Handler {
        /** A wormhole arrival started at {@code origin}, with its start and impact game times. */
        void onArrivalStarted(class_243 origin, long startGameTime, long impactGameTime);

        /** The wormhole reached {@code origin}. */
        void onImpact(class_243 origin);

        /** Current viewer position as seen by the client, or null. */
        class_243 viewerPosition();
    }

    /**
     * Default handler that drops every event and reports no viewer. It lets the static methods run
     * on the server, or before a client handler is installed, without a null check.
     */
    private static final Handler NO_OP = new Handler() {
        @Override public void onArrivalStarted(class_243 origin, long startGameTime, long impactGameTime) {}
        @Override public void onImpact(class_243 origin) {}
        @Override public class_243 viewerPosition() { return null; }
    };

    /**
     * Never null, because setHandler swaps a null argument for NO_OP.
     */
    private static Handler handler = NO_OP;

    private WormholeFxBridge() {
    }

    /**
     * Installs the client-side handler ({@code null} → no-op).
     */
    public static void setHandler(Handler clientHandler) {
        handler = clientHandler != null ? clientHandler : NO_OP;
    }

    public static void arrivalStarted(class_243 origin, long startGameTime, long impactGameTime) {
        handler.onArrivalStarted(origin, startGameTime, impactGameTime);
    }

    public static void impact(class_243 origin) {
        handler.onImpact(origin);
    }

    /**
     * Returns null while no client handler is installed, so callers must handle a missing
     * position.
     */
    public static class_243 viewerPosition() {
        return handler.viewerPosition();
    }
}
