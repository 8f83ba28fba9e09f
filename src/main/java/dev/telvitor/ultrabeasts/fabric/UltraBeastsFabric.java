/*
 * Wires the mod into Fabric on the server side: it installs the platform adapter, runs the common
 * start, registers the cinematic payload and commands, and routes Fabric and Cobblemon events to
 * the mod's handlers.
 */
package dev.telvitor.ultrabeasts.fabric;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;

import dev.telvitor.ultrabeasts.UltraBeasts;
import dev.telvitor.ultrabeasts.handler.CaptureUltraBeastHandler;
import dev.telvitor.ultrabeasts.handler.UltraSpaceDamageHandler;
import dev.telvitor.ultrabeasts.handler.UnbreakableBlocksHandler;
import dev.telvitor.ultrabeasts.handler.WormholeSpawner;
import dev.telvitor.ultrabeasts.network.EncounterCinematicPayload;
import dev.telvitor.ultrabeasts.platform.Platform;
import dev.telvitor.ultrabeasts.registry.ModCommands;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1269;

/** Fabric's main entry point. */
public class UltraBeastsFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Must come first: the common start reads the config directory through the platform
        // adapter, which would still be unset otherwise.
        Platform.set(new FabricPlatformAdapter());
        UltraBeasts.init();
        // Registering the payload type lets the cinematic be encoded for clients; the client entry
        // point registers the receiver for the same type.
        PayloadTypeRegistry.playS2C().register(EncounterCinematicPayload.TYPE, EncounterCinematicPayload.CODEC);
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> ModCommands.register(dispatcher));

        // The handler's boolean decides whether the damage happens; false cancels it.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> UltraSpaceDamageHandler.allowDamage(entity, source));
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> UnbreakableBlocksHandler.allowBlockBreak(level));
        // Returns the result that ends block use when the handler asks to cancel, otherwise the
        // one that lets handling go on.
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) ->
                UnbreakableBlocksHandler.shouldCancelUseBlock(player, level, hand) ? class_1269.field_5814 : class_1269.field_5811);

        CobblemonEvents.POKEDEX_DATA_CHANGED_POST.subscribe(Priority.NORMAL, CaptureUltraBeastHandler.initialize());
        // Runs after every server tick; the spawner skips ticks itself by the configured interval.
        ServerTickEvents.END_SERVER_TICK.register(WormholeSpawner::onServerTick);
    }
}
