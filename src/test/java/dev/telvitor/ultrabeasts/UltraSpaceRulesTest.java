/*
 * Checks the event hooks the mod registers for the Ultra Space dimension. Each helper calls a
 * Fabric event invoker directly with the host's player, so the result is whatever the mod's
 * listeners decide. The test first takes a baseline in the player's start level. It then moves the
 * player into Ultra Space and repeats the same calls. The baseline must differ from the Ultra
 * Space results.
 */
package dev.telvitor.ultrabeasts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import dev.telvitor.ultrabeasts.registry.ModDimensions;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.ExampleHost;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class UltraSpaceRulesTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own host.
     */
    private final ExampleHost host = TestHosts.newHost();

    private boolean damaged() {
        // Asks the ALLOW_DAMAGE listeners about 4 damage to the player; true means the damage goes
        // through.
        return ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(host.player, new class_1282(), 4.0F);
    }

    private boolean broken(class_1937 level) {
        class_2338 pos = new class_2338(0, -1, 0);
        // Asks BEFORE about breaking the block at (0, -1, 0), passing its current state and a null
        // block entity.
        return PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, host.player, pos, level.method_8320(pos), null);
    }

    private class_1269 used(class_1792 item) {
        // The item goes into the main hand first, because the UseBlockCallback listeners read the
        // player's held item rather than an argument.
        host.player.method_6122(class_1268.field_5808, new class_1799(item));
        return UseBlockCallback.EVENT.invoker().interact(host.player, host.player.method_37908(), class_1268.field_5808, null);
    }

    @Test
    void ultraSpaceCancelsPlayerDamageBreakingAndBlockItemUseThereOnly() {
        // Baseline in the start level: damage and breaking go through, and use of a class_1747
        // item returns field_5811.
        assertTrue(damaged());
        assertTrue(broken(host.player.method_37908()));
        assertEquals(class_1269.field_5811, used(new class_1747()));

        class_3218 ultraSpace = host.server.method_3847(ModDimensions.ULTRA_SPACE_DIMENSION);
        host.player.method_14251(ultraSpace, 0.5, 0, 0.5, 0, 0);
        // Inside Ultra Space, damage and breaking are refused.
        assertFalse(damaged());
        assertFalse(broken(ultraSpace));
        // The class_1747 item now gets field_5814, while a plain class_1792 still gets field_5811,
        // so only the first kind is blocked.
        assertEquals(class_1269.field_5814, used(new class_1747()));
        assertEquals(class_1269.field_5811, used(new class_1792()));

        PokemonEntity pokemon = new PokemonEntity(ultraSpace, new Pokemon(), CobblemonEntities.POKEMON);
        // A Pokémon in the same dimension can still be damaged, so the damage rule covers the
        // player only.
        assertTrue(ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(pokemon, new class_1282(), 4.0F));
    }
}
