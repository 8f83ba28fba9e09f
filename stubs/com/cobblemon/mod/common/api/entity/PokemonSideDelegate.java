// Stand-in for Cobblemon: the side-specific part of a Pokémon entity.
package com.cobblemon.mod.common.api.entity;

public interface PokemonSideDelegate {
}
