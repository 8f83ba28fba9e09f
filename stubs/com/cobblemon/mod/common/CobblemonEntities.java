// Stand-in for Cobblemon: its entity types.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1299;
import net.minecraft.class_1311;

public final class CobblemonEntities {
    /**
     * Fixed 1×1 box; Cobblemon sizes each Pokémon by species.
     */
    public static final class_1299<PokemonEntity> POKEMON = class_1299.class_1300
            .<PokemonEntity>method_5903((type, world) -> new PokemonEntity(world, new Pokemon(), type), class_1311.field_17715)
            .method_17687(1.0F, 1.0F).method_5905("pokemon");

    private CobblemonEntities() {
    }
}
