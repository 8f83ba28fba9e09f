// Stand-in for Minecraft 1.21.1 NbtCompound: a map of named tags.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean method_10545(String key) {
        return tags.containsKey(key);
    }

    public void method_10569(String key, int value) { tags.put(key, value); }
    public void method_10544(String key, long value) { tags.put(key, value); }
    public void method_10549(String key, double value) { tags.put(key, value); }
    public void method_10556(String key, boolean value) { tags.put(key, value); }
    public void method_10582(String key, String value) { tags.put(key, value); }
    public void method_25927(String key, UUID value) { tags.put(key, value); }

    /** A missing or differently typed tag reads as the type's zero, as in the game. */
    public int method_10550(String key) { return tags.get(key) instanceof Integer v ? v : 0; }
    /**
     * As with the int read above, only a tag of this exact type is read; the game converts any
     * numeric tag, so an int stored under the key gives 0 here.
     */
    public long method_10537(String key) { return tags.get(key) instanceof Long v ? v : 0L; }
    public double method_10574(String key) { return tags.get(key) instanceof Double v ? v : 0.0; }
    public boolean method_10577(String key) { return tags.get(key) instanceof Boolean v && v; }
    public String method_10558(String key) { return tags.get(key) instanceof String v ? v : ""; }
    public UUID method_25926(String key) { return (UUID) tags.get(key); }
}
