/*
 * Calls the mixin's private injector reflectively on a bare instance, seeds its callback with a
 * vanilla tracking range and reads back what the injector leaves there. The cases show that the
 * injector raises a Pokémon entity in ultra space to 160 and keeps a larger range such as 200.
 * They also show that it leaves both an overworld Pokémon and a non-Pokémon entity in ultra space
 * at the vanilla 80.
 */
package dev.telvitor.ultrabeasts.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import dev.telvitor.ultrabeasts.TestHosts;
import dev.telvitor.ultrabeasts.entity.ReturnWormholeEntity;
import dev.telvitor.ultrabeasts.registry.ModDimensions;
import dev.telvitor.ultrabeasts.registry.ModEntities;

import java.lang.reflect.Method;

import net.minecraft.ExampleHost;
import net.minecraft.class_1297;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The mixin is not applied here: its injector is called as Mixin calls it, at the return of getEffectiveRange. */
class TrackedEntityMixinTest {

    private static int effectiveRange(class_1297 entity, int vanillaRange) throws ReflectiveOperationException {
        TrackedEntityMixin tracked = new TrackedEntityMixin() {
        };
        // The result depends on the entity stored in this field, so it is filled before the call.
        tracked.field_18247 = entity;
        // The callback is cancellable and starts with the vanilla range as its return value.
        // getReturnValueI then yields whatever the injector set, or that starting value if it set
        // nothing.
        CallbackInfoReturnable<Integer> cir = new CallbackInfoReturnable<>("getEffectiveRange", true, Integer.valueOf(vanillaRange));
        Method hook = TrackedEntityMixin.class.getDeclaredMethod("ultrabeasts$widenUltraSpacePokemonRange", CallbackInfoReturnable.class);
        hook.setAccessible(true);
        hook.invoke(tracked, cir);
        return cir.getReturnValueI();
    }

    @Test
    void ultraSpacePokemonAreTrackedFrom160Blocks() throws ReflectiveOperationException {
        ExampleHost host = TestHosts.newHost();
        class_3218 ultraSpace = host.server.method_3847(ModDimensions.ULTRA_SPACE_DIMENSION);

        assertEquals(160, effectiveRange(new PokemonEntity(ultraSpace, new Pokemon(), CobblemonEntities.POKEMON), 80));
        assertEquals(200, effectiveRange(new PokemonEntity(ultraSpace, new Pokemon(), CobblemonEntities.POKEMON), 200));
        assertEquals(80, effectiveRange(new PokemonEntity(host.server.method_30002(), new Pokemon(), CobblemonEntities.POKEMON), 80));
        assertEquals(80, effectiveRange(new ReturnWormholeEntity(ModEntities.RETURN_WORMHOLE, ultraSpace), 80));
    }
}
