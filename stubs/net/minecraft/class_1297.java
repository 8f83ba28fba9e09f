// Stand-in for Minecraft 1.21.1 Entity: position, rotation, age, synched data, saving and the hooks the mod overrides.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    public boolean field_5960;
    protected final class_5819 field_5974 = class_5819.method_43047();
    public boolean field_5985;
    protected final class_2945 field_6011;
    public int field_6012;

    private final class_1299<?> type;
    private class_1937 world;
    private double x, y, z;
    double prevX, prevY, prevZ;
    private float yaw, pitch;
    private UUID uuid = UUID.randomUUID();
    private boolean removed;
    private boolean invulnerable;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.method_56911();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    /**
     * Does nothing here, but the game's tick runs the base tick for fire, water, portals and more.
     */
    public void method_5773() {
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public void method_5694(class_1657 player) {
    }

    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_25927("UUID", uuid);
        // The game writes position as a "Pos" list beside motion, rotation and more, and saves no
        // age at this level, so PosX, PosY, PosZ and Age are keys of this class alone.
        nbt.method_10549("PosX", x);
        nbt.method_10549("PosY", y);
        nbt.method_10549("PosZ", z);
        nbt.method_10569("Age", field_6012);
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        uuid = nbt.method_25926("UUID");
        method_5814(nbt.method_10574("PosX"), nbt.method_10574("PosY"), nbt.method_10574("PosZ"));
        field_6012 = nbt.method_10550("Age");
        method_5749(nbt);
    }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public void method_51502(class_1937 world) { this.world = world; }

    public MinecraftServer method_5682() {
        return world instanceof class_3218 serverWorld ? serverWorld.method_8503() : null;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49638(method_19538()); }
    public int method_31477() { return class_3532.method_15357(x); }
    public int method_31479() { return class_3532.method_15357(z); }

    public class_243 method_30950(float tickDelta) {
        return new class_243(class_3532.method_16436(tickDelta, prevX, x), class_3532.method_16436(tickDelta, prevY, y),
                class_3532.method_16436(tickDelta, prevZ, z));
    }

    public class_243 method_33571() { return method_19538().method_1031(0, type.eyeHeight(), 0); }
    public class_243 method_5836(float tickDelta) { return method_30950(tickDelta).method_1031(0, type.eyeHeight(), 0); }
    public double method_5707(class_243 pos) { return method_19538().method_1028(pos.field_1352, pos.field_1351, pos.field_1350); }

    public float method_17681() { return type.method_17685(); }
    public float method_17682() { return type.method_17686(); }

    public class_238 method_5829() {
        double half = type.method_17685() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.method_17686(), z + half);
    }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }

    public UUID method_5667() { return uuid; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }

    /**
     * Only sets the flag, but the game's discard also takes the entity out of its world.
     */
    public void method_31472() { removed = true; }
    public boolean method_31481() { return removed; }
}
