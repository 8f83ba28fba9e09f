// Stand-in for Minecraft 1.21.1 DataTracker: an entity's synched values, by id.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final Map<Integer, Object> initial;
    private final Map<Integer, Object> values;

    private class_2945(Map<Integer, Object> initial) {
        this.initial = initial;
        this.values = new LinkedHashMap<>(initial);
    }

    /**
     * One counter serves every class; the game numbers each entity class on from its parent's last
     * id.
     */
    public static <T> class_2940<T> method_12791(Class<?> owner, class_2941<T> handler) {
        return new class_2940<>(NEXT_ID.getAndIncrement(), handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data.comp_1115())) {
            throw new IllegalArgumentException("Unregistered synched data " + data.comp_1115());
        }
        return (T) values.get(data.comp_1115());
    }

    /**
     * Unlike the game, the entity hears nothing of the change.
     */
    public <T> void method_12778(class_2940<T> data, T value) {
        method_12789(data);
        values.put(data.comp_1115(), value);
    }

    /** The values that differ from their initial ones, as the game sends them to a new watcher. */
    public List<class_7834<?>> method_46357() {
        // Gives an empty list when nothing changed, where the game gives null.
        List<class_7834<?>> changed = new ArrayList<>();
        values.forEach((id, value) -> {
            if (!value.equals(initial.get(id))) {
                changed.add(new class_7834<>(id, null, value));
            }
        });
        return changed;
    }

    public void method_12779(List<class_7834<?>> entries) {
        for (class_7834<?> entry : entries) {
            values.put(entry.comp_1115(), entry.comp_1117());
        }
    }

    public record class_7834<T>(int comp_1115, class_2941<T> comp_1116, T comp_1117) {
    }

    public static class class_9222 {
        private final Map<Integer, Object> entries = new LinkedHashMap<>();

        public class_9222(class_1297 entity) {
        }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            entries.put(data.comp_1115(), value);
            return this;
        }

        public class_2945 method_56911() {
            return new class_2945(entries);
        }
    }
}
