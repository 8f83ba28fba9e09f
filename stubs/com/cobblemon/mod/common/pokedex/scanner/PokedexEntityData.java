// Stand-in for Cobblemon: the Pokémon a Pokédex change is about.
package com.cobblemon.mod.common.pokedex.scanner;

import com.cobblemon.mod.common.pokemon.Pokemon;

public class PokedexEntityData {
    private final Pokemon pokemon;

    public PokedexEntityData(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }
}
