// Stand-in for Minecraft 1.21.1 ServerCommandSource: who runs a command, and the feedback and errors it got.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    public final List<class_2561> feedback = new ArrayList<>();
    public final List<class_2561> errors = new ArrayList<>();
    private final MinecraftServer server;
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public class_3222 method_44023() { return player; }
    public MinecraftServer method_9211() { return server; }

    /**
     * Only records the text and ignores broadcastToOps, while the game can also relay feedback to
     * operators.
     */
    public void method_9226(Supplier<class_2561> text, boolean broadcastToOps) {
        feedback.add(text.get());
    }

    public void method_9213(class_2561 text) {
        errors.add(text);
    }
}
