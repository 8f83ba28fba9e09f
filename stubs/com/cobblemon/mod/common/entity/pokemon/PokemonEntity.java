// Stand-in for Cobblemon: the entity of a Pokémon in the world; its species is synched to the client.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.api.entity.PokemonSideDelegate;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.entity.PokemonClientDelegate;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

public class PokemonEntity extends class_1309 {
    private static final class_2940<String> SPECIES = class_2945.method_12791(PokemonEntity.class, class_2943.field_13326);

    private final Pokemon pokemon;
    private final PokemonSideDelegate delegate;

    public PokemonEntity(class_1937 world, Pokemon pokemon, class_1299<? extends PokemonEntity> type) {
        super(type, world);
        this.pokemon = pokemon;
        // The server side gets an empty delegate here, where Cobblemon uses its server delegate.
        this.delegate = world.field_9236 ? new PokemonClientDelegate(this) : new PokemonSideDelegate() {
        };
        field_6011.method_12778(SPECIES, pokemon.getSpecies().getName());
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(SPECIES, "");
    }

    /** On the client the species comes from the synched data. */
    public Pokemon getPokemon() {
        Species synched = PokemonSpecies.INSTANCE.getByName(field_6011.method_12789(SPECIES));
        if (method_37908().field_9236 && synched != null) pokemon.setSpecies(synched);
        return pokemon;
    }

    public PokemonSideDelegate getDelegate() {
        return delegate;
    }
}
