package dev.telvitor.ultrabeasts.handler;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

/**
 * Cancels all damage to a player while they are inside Ultra Space.
 */
public final class UltraSpaceDamageHandler {

    private UltraSpaceDamageHandler() {
    }

    /**
     * Decides whether the damage should be applied.
     *
     * @param entity the entity about to be damaged.
     * @param source the damage source.
     * @return {@code true} to apply the damage normally, {@code false} to cancel it.
     */
    public static boolean allowDamage(class_1309 entity, class_1282 source) {
        // Only players are protected, from every damage source, because source is never read.
        // Other entities inside Ultra Space take damage normally.
        if (entity instanceof class_3222 player && UltraSpaceSession.isInUltraSpace(player)) {
            return false;
        }
        return true;
    }
}
