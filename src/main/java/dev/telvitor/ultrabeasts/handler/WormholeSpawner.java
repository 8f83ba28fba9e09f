/*
 * Opens wormhole spawn animations at random near players outside Ultra Space. On every tick that
 * is a multiple of the configured interval, each such player rolls the configured chance; a winner
 * gets an animation placed at a random point 8 to 16 blocks away, on the ground, aimed at a
 * structure picked at random from the structure manager's keys.
 */
package dev.telvitor.ultrabeasts.handler;

import dev.telvitor.ultrabeasts.UltraBeasts;
import dev.telvitor.ultrabeasts.config.UltraBeastsConfig;
import dev.telvitor.ultrabeasts.dimension.UltraSpaceStructureManager;
import dev.telvitor.ultrabeasts.entity.WormholeSpawnAnimation;
import dev.telvitor.ultrabeasts.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

/** Opens wormholes near players who are outside Ultra Space. */
public final class WormholeSpawner {

    /** The wormhole opens between these many blocks from the player. */
    private static final double MIN_DISTANCE = 8.0;
    private static final double MAX_DISTANCE = 16.0;

    private WormholeSpawner() {
    }

    /**
     * Every TRY_SPAWN_INTERVAL ticks, each player outside Ultra Space has a 1 in WORMHOLE_SPAWN_CHANCE chance that a
     * spawn animation opens one block above the ground near them, towards a random structure.
     */
    public static void onServerTick(MinecraftServer server) {
        UltraBeastsConfig config = UltraBeasts.CONFIG;
        // The interval must be positive; with 20, only ticks 0, 20, 40 and so on try.
        if (server.method_3780() % config.TRY_SPAWN_INTERVAL != 0) {
            return;
        }
        // The keys are copied into a list so one can be picked by index; they keep the manager's
        // insertion order.
        List<String> keys = new ArrayList<>(UltraSpaceStructureManager.structureKeys());
        for (class_3222 player : server.method_3760().method_14571()) {
            if (UltraSpaceSession.isInUltraSpace(player)) {
                continue;
            }
            class_3218 level = player.method_51469();
            class_5819 random = level.field_9229;
            // A draw in 0 to chance-1 opens a wormhole only on 0, so a chance of 50 gives 2%; the
            // value must be positive.
            if (random.method_43048(config.WORMHOLE_SPAWN_CHANCE) != 0) {
                continue;
            }
            // A uniform angle and distance give a point on the ring between the two radii, e.g.
            // angle 0, distance 8 puts x 8 blocks east of the player.
            double angle = random.method_43058() * Math.PI * 2.0;
            double distance = MIN_DISTANCE + random.method_43058() * (MAX_DISTANCE - MIN_DISTANCE);
            int x = class_3532.method_15357(player.method_23317() + Math.cos(angle) * distance);
            int z = class_3532.method_15357(player.method_23321() + Math.sin(angle) * distance);
            // Uses the heightmap's top y for that column plus one, so the animation sits on the
            // ground rather than in it.
            class_2338 pos = new class_2338(x, level.method_8624(class_2902.class_2903.field_13203, x, z) + 1, z);

            WormholeSpawnAnimation animation = new WormholeSpawnAnimation(ModEntities.WORMHOLE_SPAWN_ANIMATION, level, pos);
            // The entity is moved to the block's centre, not its corner.
            class_243 centre = WormholeSpawnAnimation.centreOf(pos);
            animation.method_5814(centre.field_1352, centre.field_1351, centre.field_1350);
            animation.setTargetStructure(keys.get(random.method_43048(keys.size())));
            level.method_8649(animation);
        }
    }
}
