// Stand-in for Minecraft 1.21.1 ServerPlayerEntity: a player on the server that moves between levels.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private final class_2985 advancements = new class_2985();

    public class_3222(MinecraftServer server, class_3218 world) {
        super(world);
        this.server = server;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }
    public class_2985 method_14236() { return advancements; }
    public class_2168 method_5671() { return new class_2168(server, this); }

    /**
     * Changing level only moves the entity between lists; the game also resends the world to the
     * player.
     */
    public void method_14251(class_3218 target, double x, double y, double z, float yaw, float pitch) {
        if (target != method_37908()) {
            method_37908().entities.remove(this);
            target.method_8649(this);
        }
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
    }
}
