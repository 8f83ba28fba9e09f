// Stand-in for Cobblemon: properties parsed from text; the first word names the species.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

public class PokemonProperties {
    public static final Companion Companion = new Companion();

    private String species;

    public Pokemon create() {
        Pokemon pokemon = new Pokemon();
        Species known = species == null ? null : PokemonSpecies.INSTANCE.getByName(species);
        if (known != null) pokemon.setSpecies(known);
        return pokemon;
    }

    public static final class Companion {
        private Companion() {
        }

        public PokemonProperties parse(String text) {
            PokemonProperties properties = new PokemonProperties();
            // Only the first word is kept, as the species. Cobblemon also parses the later words
            // as further properties.
            String[] words = text.trim().split("\\s+");
            properties.species = words[0].isEmpty() ? null : words[0];
            return properties;
        }
    }
}
