/*
 * Builds a listener for Cobblemon's post-change Pokédex event that grants one criterion of the
 * ultra_beast_master advancement per owned Ultra Beast species. Each check returns Unit.INSTANCE
 * early, so nothing happens for other species, species not owned, unresolved players or a missing
 * advancement.
 */
package dev.telvitor.ultrabeasts.handler;

import com.cobblemon.mod.common.api.events.pokemon.PokedexDataChangedEvent;
import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

public class CaptureUltraBeastHandler {

    private static final class_2960 ULTRA_BEAST_MASTER_ID =
            class_2960.method_60655("cobblemon_ultrabeast", "ultra_beast_master");

    public static Function1<? super PokedexDataChangedEvent.Post, Unit> initialize() {
        return event -> {
            Pokemon pokemon = event.getDataSource().getPokemon();
            if (!pokemon.isUltraBeast()) {
                return Unit.INSTANCE;
            }

            // Any progress other than OWNED stops here.
            if (event.getPokedexManager().getKnowledgeForSpecies(pokemon.getSpecies().resourceIdentifier)
                    != PokedexEntryProgress.OWNED) {
                return Unit.INSTANCE;
            }

            class_3222 player = PlayerExtensionsKt.getPlayer(event.getPlayerUUID());
            if (player == null) {
                return Unit.INSTANCE;
            }

            // Resolved by id through the player's server on every event; a null result skips the
            // grant.
            class_8779 advancement = player.method_5682().method_3851().method_12896(ULTRA_BEAST_MASTER_ID);
            if (advancement != null) {
                // The criterion is the lower-cased species name, e.g. "Nihilego" gives "nihilego".
                String criterion = pokemon.getSpecies().getName().toLowerCase();
                player.method_14236().method_12878(advancement, criterion);
            }

            return Unit.INSTANCE;
        };
    }
}
