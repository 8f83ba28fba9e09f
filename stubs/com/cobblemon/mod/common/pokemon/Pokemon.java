// Stand-in for Cobblemon: a Pokémon of some species.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;

public class Pokemon {
    private Species species = PokemonSpecies.INSTANCE.getByName("bulbasaur");

    public Species getSpecies() {
        return species;
    }

    public void setSpecies(Species species) {
        this.species = species;
    }

    public boolean isUltraBeast() {
        return species.getLabels().contains("ultra_beast");
    }
}
