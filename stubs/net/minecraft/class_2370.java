// Stand-in for Minecraft 1.21.1 SimpleRegistry: a map of ids to entries.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2370<T> implements class_2378<T> {
    final Map<class_2960, T> entries = new LinkedHashMap<>();

    @Override
    public T method_10223(class_2960 id) {
        return entries.get(id);
    }
}
