/*
 * Tests that Pokédex changes grant the Ultra Beast master advancement's criteria. Each test emits
 * Cobblemon's post-change event as the game would, then reads which criteria the player has
 * completed; the second test also swaps the server used to look up players, to check a server
 * lacking the advancement grants nothing.
 */
package dev.telvitor.ultrabeasts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokedexDataChangedEvent;
import com.cobblemon.mod.common.api.pokedex.AbstractPokedexManager;
import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokedex.scanner.PokedexEntityData;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ExampleHost;
import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.minecraft.class_3222;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class CaptureTest {

    private final ExampleHost host = TestHosts.newHost();
    /**
     * The advancement is looked up once from the host server by its id, and both tests check
     * against it.
     */
    private final class_8779 master = host.server.method_3851()
            .method_12896(class_2960.method_60655("cobblemon_ultrabeast", "ultra_beast_master"));

    /**
     * Builds a fresh Pokédex holding only this species at the given progress and emits the post
     * event for it.
     */
    private static void dexChanged(class_3222 player, String species, PokedexEntryProgress progress) {
        Pokemon pokemon = PokemonProperties.Companion.parse(species).create();
        AbstractPokedexManager dex = new AbstractPokedexManager();
        dex.setKnowledge(pokemon.getSpecies().resourceIdentifier, progress);
        CobblemonEvents.POKEDEX_DATA_CHANGED_POST.emit(
                new PokedexDataChangedEvent.Post(new PokedexEntityData(pokemon), player.method_5667(), dex));
    }

    /**
     * Collects the names of the criteria the player has completed for the advancement, in the
     * order the progress gives them.
     */
    private static List<String> granted(class_3222 player, class_8779 advancement) {
        List<String> criteria = new ArrayList<>();
        player.method_14236().method_12882(advancement).method_734().forEach(criteria::add);
        return criteria;
    }

    @Test
    void owningAnUltraBeastGrantsItsCriterion() {
        dexChanged(host.player, "nihilego", PokedexEntryProgress.OWNED);
        // Owning an Ultra Beast completes exactly the criterion named after that species.
        assertEquals(List.of("nihilego"), granted(host.player, master));
    }

    @Test
    void nothingIsGrantedForOrdinaryPokemonLowerProgressOrAMissingAdvancement() {
        // An ordinary species and an Ultra Beast only encountered must both leave the advancement
        // untouched.
        dexChanged(host.player, "pikachu", PokedexEntryProgress.OWNED);
        dexChanged(host.player, "buzzwole", PokedexEntryProgress.ENCOUNTERED);
        assertEquals(List.of(), granted(host.player, master));

        // A server whose advancement manager reads from a resource source that finds nothing for
        // any id, so it has no master advancement.
        MinecraftServer bare = new MinecraftServer() {
            private final class_2989 none = new class_2989(new class_3300() {
                @Override
                public Optional<class_3298> method_14486(class_2960 id) {
                    return Optional.empty();
                }
            });

            @Override
            public class_2989 method_3851() {
                return none;
            }
        };
        class_3222 stranger = new class_3222(bare, bare.method_30002());
        bare.method_3760().method_14571().add(stranger);
        // Points player lookup at the bare server so the event resolves the stranger there, then
        // restores the host before asserting so later uses see it again.
        PlayerExtensionsKt.server = bare;
        dexChanged(stranger, "kartana", PokedexEntryProgress.OWNED);
        PlayerExtensionsKt.server = host.server;
        // The stranger is checked against the host's advancement; no criterion may have been
        // granted.
        assertEquals(List.of(), granted(stranger, master));
    }
}
