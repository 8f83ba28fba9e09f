// The example host: it does the game's part, and no more, so the mod runs here. It loads the mod's entry points as
// Fabric Loader does, makes a server with the overworld and Ultra Space, one player and a client that follows that
// player, then takes lines from standard input: "/command", "tick N", "tp X Y Z [YAW PITCH]", "use", "key CODE".
// It prints what reaches the player as it happens. Nothing of the mod's own logic lives here.
package net.minecraft;

import com.cobblemon.mod.common.util.PlayerExtensionsKt;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.server.MinecraftServer;

public final class ExampleHost {
    private static final int MS_PER_TICK = 50;
    private static JsonObject modJson;

    public final MinecraftServer server;
    public final class_3222 player;
    public final class_310 client;
    private final PrintStream out;
    private final Map<String, String> lang;
    private final Map<UUID, class_1297> mirrors = new HashMap<>();
    private final Set<class_1293> effectsSeen = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<class_1937, Integer> soundsSeen = new IdentityHashMap<>();
    private int clientSoundsSeen;
    private int loadRadius;
    private class_243 lastPos;
    private class_2561 lastTitle;

    public ExampleHost(Path gameDir, PrintStream out) {
        this.out = out;
        FabricLoaderImpl.INSTANCE.setGameDir(gameDir);
        client = new class_310();
        client.screenListener = (from, to) -> {
            if (from != null) print("screen closed: " + from.getClass().getSimpleName());
            if (to != null) print("screen opened: " + to.getClass().getSimpleName());
        };
        loadMod();
        lang = readLang();
        server = new MinecraftServer();
        PlayerExtensionsKt.server = server;
        class_3218 overworld = server.method_30002();
        player = new class_3222(server, overworld);
        class_243 spawn = class_243.method_24955(overworld.method_43126());
        player.method_5814(spawn.field_1352, spawn.field_1351, spawn.field_1350);
        overworld.method_8649(player);
        server.method_3760().method_14571().add(player);
        syncClient();
    }

    public static void main(String[] args) throws IOException {
        ExampleHost host = new ExampleHost(Path.of(args.length > 0 ? args[0] : "target/run"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) host.run(line.trim());
        }
    }

    /** Calls the mod's main entry points, then its client ones, once per process, as Fabric Loader does. */
    private static synchronized void loadMod() {
        if (modJson != null) return;
        modJson = JsonParser.parseReader(resource("fabric.mod.json")).getAsJsonObject();
        JsonObject entrypoints = modJson.getAsJsonObject("entrypoints");
        try {
            // Each entry is read as a plain class name, but Fabric Loader also takes objects
            // naming a language adapter, and field or method references, which this loop does not
            // handle.
            for (JsonElement name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
            }
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not start the mod", e);
        }
    }

    private static Reader resource(String path) {
        return new InputStreamReader(Objects.requireNonNull(ExampleHost.class.getClassLoader().getResourceAsStream(path), path),
                StandardCharsets.UTF_8);
    }

    private static Map<String, String> readLang() {
        Map<String, String> lang = new HashMap<>();
        String id = modJson.get("id").getAsString();
        JsonParser.parseReader(resource("assets/" + id + "/lang/en_us.json")).getAsJsonObject().entrySet()
                .forEach(entry -> lang.put(entry.getKey(), entry.getValue().getAsString()));
        return lang;
    }

    /** Runs one input line. */
    public void run(String line) {
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "tick" -> tick(Integer.parseInt(words[1]));
            case "tp" -> player.method_14251(player.method_51469(), Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]), words.length > 4 ? Float.parseFloat(words[4]) : player.method_36454(),
                    words.length > 5 ? Float.parseFloat(words[5]) : player.method_36455());
            case "use" -> use();
            case "key" -> {
                // Keys reach only an open screen, with scancode and modifiers both 0, but the game
                // also sends keys to key bindings when no screen is open.
                if (client.field_1755 != null) client.field_1755.method_25404(Integer.parseInt(words[1]), 0, 0);
            }
            default -> {
                if (line.startsWith("/")) command(line.substring(1));
                else print("unknown input: " + line);
            }
        }
        report();
    }

    /** Runs a chat command as the player and prints its feedback and errors. */
    public class_2168 command(String command) {
        class_2168 source = player.method_5671();
        try {
            server.method_3734().method_9235().execute(command, source);
        } catch (CommandSyntaxException e) {
            print("error: " + e.getMessage());
        }
        source.feedback.forEach(text -> print("chat: " + translate(text)));
        source.errors.forEach(text -> print("error: " + translate(text)));
        return source;
    }

    /** The player uses the nearest of the mod's entities in its level. */
    public void use() {
        // The entity is chosen by squared distance alone, with no reach or line of sight, but the
        // game uses the entity under the crosshair within reach.
        class_1297 nearest = null;
        for (class_1297 entity : player.method_37908().entities) {
            if (isModEntity(entity) && (nearest == null
                    || entity.method_5707(player.method_19538()) < nearest.method_5707(player.method_19538()))) {
                nearest = entity;
            }
        }
        if (nearest == null) {
            print("nothing to use");
            return;
        }
        print("use " + nearest.method_5864() + ": " + nearest.method_5688(player, class_1268.field_5808));
    }

    private static boolean isModEntity(class_1297 entity) {
        String id = modJson.get("id").getAsString();
        return ((class_2370<class_1299<?>>) class_7923.field_41177).entries.entrySet().stream()
                .anyMatch(entry -> entry.getValue() == entity.method_5864() && entry.getKey().method_12836().equals(id));
    }

    /** Moves the server, the client and the clock on, a tick at a time. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.method_3748(() -> true);
            syncClient();
            ClientPlayNetworking.handleQueued(client);
            client.field_1687.method_18116();
            client.field_1773.method_19418().method_19321(client.field_1687, client.field_1724, false, false, 1.0F);
            if (client.field_1755 != null) client.field_1755.method_25393();
            renderFrame();
            // The clock moves only here, 50 ms per tick, so time follows ticks rather than the
            // wall clock the game reads.
            class_156.measuringTimeMs += MS_PER_TICK;
            report();
        }
    }

    /** One frame: the HUD unless hidden, then the open screen; sections scheduled for a build are compiled. */
    public class_332 renderFrame() {
        class_332 context = new class_332(class_310.WIDTH, class_310.HEIGHT);
        // The HUD always gets a tick delta of 0, but the game passes how far the frame lies
        // between two ticks.
        if (!client.field_1690.field_1842) HudRenderCallback.EVENT.invoker().onHudRender(context, ignoreFreeze -> 0.0F);
        if (client.field_1755 != null) client.field_1755.method_25394(context, 0, 0, 0.0F);
        client.field_1769.method_34810().method_22761();
        return context;
    }

    /**
     * The client follows the player: a new client level on a change of dimension, chunks arriving around the
     * player, the player's position and rotation, and the entities near it mirrored with their synched data.
     */
    private void syncClient() {
        class_3218 level = player.method_51469();
        if (client.field_1687 == null || !client.field_1687.method_27983().equals(level.method_27983())) {
            client.field_1687 = new class_638(level.method_27983(), level.ground);
            client.field_1724 = new class_746(client.field_1687);
            client.field_1687.method_8649(client.field_1724);
            mirrors.clear();
            loadRadius = 0;
        }
        class_638 world = client.field_1687;
        world.method_29089(level.method_8510());
        class_746 self = client.field_1724;
        self.prevX = self.method_23317();
        self.prevY = self.method_23318();
        self.prevZ = self.method_23321();
        self.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        self.method_36456(player.method_36454());
        self.method_36457(player.method_36455());

        loadRadius = Math.min(client.field_1690.method_38521(), loadRadius + 4);
        class_1923 centre = new class_1923(player.method_24515());
        for (int x = -loadRadius; x <= loadRadius; x++) {
            for (int z = -loadRadius; z <= loadRadius; z++) world.loadChunk(centre.field_9181 + x, centre.field_9180 + z);
        }

        // Every entity uses the same range, the options' distance times 16 blocks, but the game
        // tracks each entity type within its own range.
        double range = client.field_1690.method_38521() * 16.0;
        for (class_1297 entity : level.entities) {
            if (entity == player || entity.method_5707(player.method_19538()) > range * range) continue;
            class_1297 mirror = mirrors.computeIfAbsent(entity.method_5667(), uuid -> {
                class_1297 made = entity.method_5864().method_5883(world);
                made.method_5826(uuid);
                made.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
                world.method_8649(made);
                return made;
            });
            mirror.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
            mirror.method_36456(entity.method_36454());
            mirror.method_36457(entity.method_36455());
            mirror.field_6011.method_12779(entity.field_6011.method_46357());
        }
        for (class_1297 mirror : new ArrayList<>(mirrors.values())) {
            if (!level.entities.stream().anyMatch(entity -> entity.method_5667().equals(mirror.method_5667()))) {
                mirror.method_31472();
                mirrors.remove(mirror.method_5667());
            }
        }
    }

    /** Prints what reached the player since the last report. */
    private void report() {
        class_243 pos = player.method_19538();
        if (!pos.equals(lastPos)) {
            print(String.format(java.util.Locale.ROOT, "player at %.1f %.1f %.1f in %s", pos.field_1352, pos.field_1351,
                    pos.field_1350, player.method_37908().method_27983().method_29177()));
            lastPos = pos;
        }
        for (class_1293 effect : player.method_6026()) {
            if (effectsSeen.add(effect)) {
                print("effect: " + effect.method_5579().comp_349() + " for " + effect.method_5584() + " ticks");
            }
        }
        for (class_3218 level : List.of(server.method_30002(), player.method_51469())) {
            List<class_1937.PlayedSound> sounds = level.sounds;
            for (int i = soundsSeen.getOrDefault(level, 0); i < sounds.size(); i++) {
                print("sound: " + sounds.get(i).sound().method_14833());
            }
            soundsSeen.put(level, sounds.size());
        }
        List<class_1113> played = client.method_1483().played;
        for (; clientSoundsSeen < played.size(); clientSoundsSeen++) {
            print("sound: " + played.get(clientSoundsSeen).method_4775());
        }
        class_2561 title = client.field_1705.field_2016;
        if (title != null && title != lastTitle) {
            print("title: " + translate(title) + " / " + translate(client.field_1705.field_2039));
            lastTitle = title;
        }
    }

    /** Fills a text in from the mod's en_us.json; a key it lacks is shown as it is. */
    public String translate(class_2561 text) {
        if (!(text.method_10851() instanceof class_2588 content)) return text.toString();
        Object[] args = content.method_11023().clone();
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof class_2561 nested) args[i] = translate(nested);
        }
        String pattern = lang.get(content.method_11022());
        // String.format takes any Java conversion, but the game's translatable text reads only %s,
        // %n$s and %% itself.
        return pattern == null ? content.method_11022() : String.format(pattern, args);
    }

    private void print(String line) {
        out.println("[" + (server == null ? 0 : server.method_3780()) + "] " + line);
    }
}
