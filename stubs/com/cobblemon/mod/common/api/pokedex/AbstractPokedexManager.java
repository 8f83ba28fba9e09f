// Stand-in for Cobblemon: a player's Pokédex, the progress per species.
package com.cobblemon.mod.common.api.pokedex;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

public class AbstractPokedexManager {
    private final Map<class_2960, PokedexEntryProgress> knowledge = new HashMap<>();

    public PokedexEntryProgress getKnowledgeForSpecies(class_2960 species) {
        return knowledge.getOrDefault(species, PokedexEntryProgress.NONE);
    }

    /** Records a species' progress, as catching, seeing or trading one does in the game. */
    public void setKnowledge(class_2960 species, PokedexEntryProgress progress) {
        knowledge.put(species, progress);
    }
}
