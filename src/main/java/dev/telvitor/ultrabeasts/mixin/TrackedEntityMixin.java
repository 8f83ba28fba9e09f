/*
 * Raises the tracking range the server computes for Pokémon entities in the Ultra Space dimension
 * to at least ULTRA_SPACE_POKEMON_RANGE. The hook runs when getEffectiveRange returns and only
 * replaces the result when it is smaller. Other entities, other dimensions and larger ranges pass
 * through unchanged.
 */
package dev.telvitor.ultrabeasts.mixin;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import dev.telvitor.ultrabeasts.registry.ModDimensions;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Loads Ultra Space Pokémon for players further away. Server-side only, never touches mobs
 * elsewhere.
 */
@Mixin(targets = "net.minecraft.server.level.ChunkMap$TrackedEntity")
public abstract class TrackedEntityMixin {

    private static final int ULTRA_SPACE_POKEMON_RANGE = 160;

    @Shadow
    @Final
    class_1297 field_18247;

    @Inject(method = "getEffectiveRange", at = @At("RETURN"), cancellable = true)
    private void ultrabeasts$widenUltraSpacePokemonRange(CallbackInfoReturnable<Integer> cir) {
        // The range is only ever raised: a returned 96 becomes 160, while 200 stays 200.
        if (field_18247 instanceof PokemonEntity
                && field_18247.method_37908().method_27983().equals(ModDimensions.ULTRA_SPACE_DIMENSION)
                && cir.getReturnValueI() < ULTRA_SPACE_POKEMON_RANGE) {
            cir.setReturnValue(ULTRA_SPACE_POKEMON_RANGE);
        }
    }
}
