// Stand-in for Minecraft 1.21.1 World: entities, game time, dimension key, blocks over a flat ground, random,
// and the sounds and particles sent to it, kept for the host to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
    /** The lowest block row, where the ground's first layer lies. */
    public static final int BOTTOM_Y = -64;
    private static final int TOP_Y = 320;
    private static final class_2680 AIR = new class_2680(class_2960.method_60655("minecraft", "air"));

    /** A sound played in this world. */
    public record PlayedSound(class_3414 sound, class_2338 pos, class_3419 category, float volume, float pitch) {
    }

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    final List<class_1297> entities = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<class_2394> particles = new ArrayList<>();
    private final class_5321<class_1937> key;
    final List<class_2680> ground;
    private final Map<Long, class_2680> blocks = new HashMap<>();
    long time;

    protected class_1937(class_5321<class_1937> key, boolean isClient, List<class_2680> ground) {
        this.key = key;
        this.field_9236 = isClient;
        this.ground = ground;
    }

    public class_5321<class_1937> method_27983() { return key; }
    public long method_8510() { return time; }

    public boolean method_8649(class_1297 entity) {
        entity.method_51502(this);
        entity.prevX = entity.method_23317();
        entity.prevY = entity.method_23318();
        entity.prevZ = entity.method_23321();
        return entities.add(entity);
    }

    /** Ticks every entity as the game does: last position kept, age moved on, removed entities dropped. */
    void tickEntities() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) {
                entity.prevX = entity.method_23317();
                entity.prevY = entity.method_23318();
                entity.prevZ = entity.method_23321();
                entity.field_6012++;
                entity.method_5773();
            }
        }
        entities.removeIf(class_1297::method_31481);
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, pos, category, volume, pitch));
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(effect);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 placed = blocks.get(pos.method_10063());
        if (placed != null) return placed;
        int layer = pos.method_10264() - BOTTOM_Y;
        return layer >= 0 && layer < ground.size() ? ground.get(layer) : AIR;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos.method_10063(), state);
        return true;
    }

    /** The first free row above the highest block of the column. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = TOP_Y - 1; y >= BOTTOM_Y; y--) {
            if (!method_8320(new class_2338(x, y, z)).method_26215()) return y + 1;
        }
        return BOTTOM_Y;
    }

    /** Walks the segment in tenth-of-a-block steps and stops in the first solid block. */
    @Override
    public class_3965 method_17742(class_3959 context) {
        double length = context.start.method_1022(context.end);
        int steps = Math.max(1, (int) Math.ceil(length * 10));
        for (int i = 0; i <= steps; i++) {
            class_243 point = context.start.method_35590(context.end, i / (double) steps);
            if (!method_8320(class_2338.method_49638(point)).method_26215()) return new class_3965(point, false);
        }
        return new class_3965(context.end, true);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().method_994(box)
                    && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, entity -> true);
    }

    /** The world spawn stands on the ground at the origin column. */
    public class_2338 method_43126() {
        return new class_2338(0, method_8624(class_2902.class_2903.field_13203, 0, 0), 0);
    }

    public boolean method_8393(int chunkX, int chunkZ) {
        return true;
    }

    public boolean method_22340(class_2338 pos) {
        return method_8393(class_4076.method_18675(pos.method_10263()), class_4076.method_18675(pos.method_10260()));
    }

    public class_3568 method_22336() {
        return new class_3568(this);
    }
}
