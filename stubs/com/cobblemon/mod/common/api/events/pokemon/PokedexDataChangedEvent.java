// Stand-in for Cobblemon: a player's Pokédex changed for a Pokémon.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.api.pokedex.AbstractPokedexManager;
import com.cobblemon.mod.common.pokedex.scanner.PokedexEntityData;

import java.util.UUID;

public interface PokedexDataChangedEvent {
    PokedexEntityData getDataSource();

    UUID getPlayerUUID();

    AbstractPokedexManager getPokedexManager();

    final class Post implements PokedexDataChangedEvent {
        private final PokedexEntityData dataSource;
        private final UUID playerUUID;
        private final AbstractPokedexManager pokedexManager;

        public Post(PokedexEntityData dataSource, UUID playerUUID, AbstractPokedexManager pokedexManager) {
            this.dataSource = dataSource;
            this.playerUUID = playerUUID;
            this.pokedexManager = pokedexManager;
        }

        @Override public PokedexEntityData getDataSource() { return dataSource; }
        @Override public UUID getPlayerUUID() { return playerUUID; }
        @Override public AbstractPokedexManager getPokedexManager() { return pokedexManager; }
    }
}
