/*
 * Adds the cinematic command tree to the dispatcher; Fabric's command callback calls it.
 */
package dev.telvitor.ultrabeasts.registry;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;

/** Registers the mod's commands. */
public final class ModCommands {

    private ModCommands() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(CinematicCommands.build());
    }
}
