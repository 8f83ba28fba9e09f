// Stand-in for Cobblemon: the client part of a Pokémon entity; its cry plays the species' cry sound.
package com.cobblemon.mod.common.client.entity;

import com.cobblemon.mod.common.api.entity.PokemonSideDelegate;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

public class PokemonClientDelegate implements PokemonSideDelegate {
    private final PokemonEntity entity;

    public PokemonClientDelegate(PokemonEntity entity) {
        this.entity = entity;
    }

    /**
     * Plays just the sound; Cobblemon runs the species' cry animation instead.
     */
    public final void cry() {
        String species = entity.getPokemon().getSpecies().resourceIdentifier.method_12832();
        class_3414 sound = class_3414.method_47908(class_2960.method_60655("cobblemon", "pokemon." + species + ".cry"));
        class_310.method_1551().method_1483().method_4873(class_1109.method_4757(sound, 1.0F, 1.0F));
    }
}
