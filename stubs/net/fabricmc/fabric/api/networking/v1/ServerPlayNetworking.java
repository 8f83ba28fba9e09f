// Stand-in for Fabric API: encodes a payload with the codec of its type and puts it on the way to the player's client.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /** True only for a type the client registered a receiver for. */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        return ClientPlayNetworking.getGlobalReceived().contains(type);
    }

    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_8710.class_9154<class_8710> id = (class_8710.class_9154<class_8710>) payload.method_56479();
        class_9139<class_2540, class_8710> codec = PayloadTypeRegistry.playS2C().codecFor(id);
        if (codec == null) throw new IllegalArgumentException("Payload type " + id + " is not registered");
        class_2540 buf = new class_2540(Unpooled.buffer());
        codec.encode(buf, payload);
        ClientPlayNetworking.queue(id, buf);
    }
}
