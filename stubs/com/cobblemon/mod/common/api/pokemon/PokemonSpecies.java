// Stand-in for Cobblemon: the species it knows, by lower-case name; the Ultra Beasts carry the ultra_beast label.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class PokemonSpecies {
    public static final PokemonSpecies INSTANCE = new PokemonSpecies();

    private final Map<String, Species> species = new LinkedHashMap<>();

    private PokemonSpecies() {
        for (String name : new String[] {"Nihilego", "Buzzwole", "Pheromosa", "Xurkitree", "Celesteela", "Kartana",
                "Guzzlord", "Poipole", "Naganadel", "Stakataka", "Blacephalon"}) {
            add(new Species(name, Set.of("ultra_beast")));
        }
        for (String name : new String[] {"Bulbasaur", "Pikachu", "Eevee"}) {
            add(new Species(name, Set.of()));
        }
    }

    private void add(Species entry) {
        species.put(entry.getName().toLowerCase(Locale.ROOT), entry);
    }

    /** Null for a name it does not know. */
    public Species getByName(String name) {
        return species.get(name.toLowerCase(Locale.ROOT));
    }
}
