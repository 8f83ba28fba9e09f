/*
 * Builds the mod's three entity types when the class loads and registers them in the entity
 * registry under the mod's namespace when register is called.
 */
package dev.telvitor.ultrabeasts.registry;

import dev.telvitor.ultrabeasts.entity.ReturnWormholeEntity;
import dev.telvitor.ultrabeasts.entity.WormholeEntity;
import dev.telvitor.ultrabeasts.entity.WormholeSpawnAnimation;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModEntities {

    /**
     * Made by the entity's constructor, in the spawn group the game passes, with a 2 by 2 box; the
     * build id matches the registered name.
     */
    public static final class_1299<WormholeEntity> WORMHOLE = class_1299.class_1300
            .<WormholeEntity>method_5903(WormholeEntity::new, class_1311.field_17715)
            .method_17687(2.0F, 2.0F).method_5905("wormhole");

    public static final class_1299<ReturnWormholeEntity> RETURN_WORMHOLE = class_1299.class_1300
            .<ReturnWormholeEntity>method_5903(ReturnWormholeEntity::new, class_1311.field_17715)
            .method_17687(2.0F, 2.0F).method_5905("return_wormhole");

    /**
     * The spawn animation has a smaller 1 by 1 box.
     */
    public static final class_1299<WormholeSpawnAnimation> WORMHOLE_SPAWN_ANIMATION = class_1299.class_1300
            .<WormholeSpawnAnimation>method_5903(WormholeSpawnAnimation::new, class_1311.field_17715)
            .method_17687(1.0F, 1.0F).method_5905("wormhole_spawn_animation");

    private ModEntities() {
    }

    /**
     * The types already exist before this call; it only adds them to the registry, which the
     * common start does once.
     */
    public static void register() {
        register("wormhole", WORMHOLE);
        register("return_wormhole", RETURN_WORMHOLE);
        register("wormhole_spawn_animation", WORMHOLE_SPAWN_ANIMATION);
    }

    private static <T extends class_1297> void register(String name, class_1299<T> type) {
        // Ids use the cobblemon_ultrabeast namespace, as the particle and sound ids do.
        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("cobblemon_ultrabeast", name), type);
    }
}
