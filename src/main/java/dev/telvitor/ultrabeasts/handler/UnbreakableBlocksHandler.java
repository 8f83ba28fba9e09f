package dev.telvitor.ultrabeasts.handler;

import dev.telvitor.ultrabeasts.registry.ModDimensions;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1937;

/**
 * Inside the Ultra Space dimension no block may be broken and no block item
 * may be used on a block.
 */
public final class UnbreakableBlocksHandler {

    private UnbreakableBlocksHandler() {
    }

    /**
     * Decides whether a block may be broken in the given world.
     *
     * @param level the world where the block is.
     * @return {@code true} to allow the break, {@code false} to cancel it.
     */
    public static boolean allowBlockBreak(class_1937 level) {
        // Matches on the world's dimension key, so only the Ultra Space dimension itself is
        // protected.
        return !level.method_27983().equals(ModDimensions.ULTRA_SPACE_DIMENSION);
    }

    /**
     * Decides whether a block-use interaction should be cancelled (a block
     * item held in the given hand, inside Ultra Space).
     *
     * @return {@code true} to cancel the interaction.
     */
    public static boolean shouldCancelUseBlock(class_1657 player, class_1937 level, class_1268 hand) {
        // Outside Ultra Space nothing is cancelled, whatever is held.
        if (!level.method_27983().equals(ModDimensions.ULTRA_SPACE_DIMENSION)) {
            return false;
        }
        // Only the item in the given hand is checked, never the target block. Uses with items that
        // are not class_1747 pass through.
        return player.method_5998(hand).method_7909() instanceof class_1747;
    }
}
