// Stand-in for Minecraft 1.21.1 MinecraftServer: the overworld and the mod's Ultra Space level (its flat ground
// read from the mod's dimension data), the players, the command manager, the advancements and the resource manager.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Builds its two levels in the constructor and ticks them; unlike Minecraft, whose server is
 * abstract and loads its levels from the world's dimension registry with full chunk generation,
 * this one only holds fixed lists of flat layers.
 */
public class MinecraftServer {
    public static final class_5321<class_1937> OVERWORLD =
            class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld"));
    private static final class_2960 ULTRA_SPACE = class_2960.method_60655("cobblemon_ultrabeast", "ultra_space");

    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_3300 resourceManager = new class_3300();
    private final class_2989 advancementLoader = new class_2989(resourceManager);
    private final class_2170 commandManager = new class_2170();
    private int ticks;

    /** The overworld is the default superflat: bedrock, two dirt and grass. */
    public MinecraftServer() {
        worlds.put(OVERWORLD, new class_3218(this, OVERWORLD, List.of(block("bedrock"), block("dirt"), block("dirt"),
                block("grass_block"))));
        class_5321<class_1937> ultraSpace = class_5321.method_29179(class_7924.field_41223, ULTRA_SPACE);
        worlds.put(ultraSpace, new class_3218(this, ultraSpace, flatLayers(ULTRA_SPACE)));
    }

    private List<class_2680> flatLayers(class_2960 dimension) {
        class_2960 file = class_2960.method_60655(dimension.method_12836(), "dimension/" + dimension.method_12832() + ".json");
        class_3298 resource = resourceManager.method_14486(file).orElseThrow(() -> new IllegalStateException("No dimension " + file));
        List<class_2680> layers = new ArrayList<>();
        try (Reader reader = resource.method_43039()) {
            JsonObject settings = JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("generator").getAsJsonObject("settings");
            for (JsonElement layer : settings.getAsJsonArray("layers")) {
                class_2680 state = new class_2680(class_2960.method_60654(layer.getAsJsonObject().get("block").getAsString()));
                layers.addAll(Collections.nCopies(layer.getAsJsonObject().get("height").getAsInt(), state));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return layers;
    }

    private static class_2680 block(String name) {
        return new class_2680(class_2960.method_60655("minecraft", name));
    }

    /** Ticks every level, then the end-of-tick listeners, as Fabric's hook does. */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        ticks++;
        for (class_3218 world : worlds.values()) {
            world.method_18765(shouldKeepTicking);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public int method_3780() { return ticks; }
    public class_3218 method_30002() { return worlds.get(OVERWORLD); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3324 method_3760() { return playerManager; }
    public class_2170 method_3734() { return commandManager; }
    /**
     * The source gets only the server and null, whereas Minecraft's carries the overworld, its
     * spawn position and permission level 4.
     */
    public class_2168 method_3739() { return new class_2168(this, null); }
    public class_2989 method_3851() { return advancementLoader; }
    public class_3300 method_34864() { return resourceManager; }
}
