// Stand-in for Fabric API: decodes the payloads the server sent, on the client's turn, and hands each to the
// receiver registered for its type.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final Queue<Map.Entry<class_8710.class_9154<?>, class_2540>> INBOX = new ArrayDeque<>();

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static Set<class_8710.class_9154<?>> getGlobalReceived() {
        return RECEIVERS.keySet();
    }

    /** Called by the server side's send: the bytes wait for the client's next turn. */
    public static void queue(class_8710.class_9154<?> type, class_2540 buf) {
        INBOX.add(Map.entry(type, buf));
    }

    /** Decodes and hands on every waiting payload; the host calls it on the client's tick. */
    @SuppressWarnings("unchecked")
    public static void handleQueued(class_310 client) {
        Map.Entry<class_8710.class_9154<?>, class_2540> next;
        while ((next = INBOX.poll()) != null) {
            class_8710.class_9154<class_8710> type = (class_8710.class_9154<class_8710>) next.getKey();
            class_9139<class_2540, class_8710> codec = PayloadTypeRegistry.playS2C().codecFor(type);
            ((PlayPayloadHandler<class_8710>) RECEIVERS.get(type)).receive(codec.decode(next.getValue()), () -> client);
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_310 client();
    }
}
