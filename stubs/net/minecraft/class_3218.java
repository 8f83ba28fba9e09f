// Stand-in for Minecraft 1.21.1 ServerWorld: a server level that the server ticks.
package net.minecraft;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, List<class_2680> ground) {
        super(key, false, ground);
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    /**
     * Only advances time and entities, unlike the game's full level tick.
     */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        time++;
        tickEntities();
    }
}
