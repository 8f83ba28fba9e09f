// Stand-in for Minecraft 1.21.1 ServerAdvancementLoader: the advancements of the data packs, read when first asked for.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;

public class class_2989 {
    private final class_3300 resources;
    private final Map<class_2960, Optional<class_8779>> loaded = new HashMap<>();

    public class_2989(class_3300 resources) {
        this.resources = resources;
    }

    public class_8779 method_12896(class_2960 id) {
        return loaded.computeIfAbsent(id, this::load).orElse(null);
    }

    private Optional<class_8779> load(class_2960 id) {
        class_2960 file = class_2960.method_60655(id.method_12836(), "advancement/" + id.method_12832() + ".json");
        return resources.method_14486(file).map(resource -> {
            try (Reader reader = resource.method_43039()) {
                // Keeps only the names under criteria; the game also reads requirements, rewards,
                // parent and display.
                return new class_8779(id, new class_161(new LinkedHashSet<>(
                        JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("criteria").keySet())));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
