/*
 * Holds a loading screen after an arrival until the structure around the beast is built, then
 * hands over to the next step. open builds a StructurePreloader from the payload's structure
 * bounds, the beast position and the player's position, and wraps it in a Readiness check that the
 * inherited screen polls. Once that check returns true the screen closes, and closing runs the
 * given next step once.
 */
package dev.telvitor.ultrabeasts.client.cinematic;

import dev.telvitor.ultrabeasts.UltraBeasts;
import dev.telvitor.ultrabeasts.network.EncounterCinematicPayload;
import dev.telvitor.ultrabeasts.registry.ModDimensions;

import java.util.function.BooleanSupplier;

import net.minecraft.class_156;
import net.minecraft.class_310;
import net.minecraft.class_4076;
import net.minecraft.class_434;

public final class ArrivalLoadingScreen extends class_434 {

    /** Longest wait before the structure is shown anyway. */
    private static final long HOLD_MAX_MS = 15000;

    private final Runnable next;
    private boolean nextStarted;

    private ArrivalLoadingScreen(Readiness readiness, Runnable next) {
        super(readiness, class_434.class_9678.field_51489);
        this.next = next;
    }

    public static void open(EncounterCinematicPayload payload, Runnable next) {
        class_310 minecraft = class_310.method_1551();
        // Without a player or a world nothing is shown, and next is not run either.
        if (minecraft.field_1724 == null || minecraft.field_1687 == null) {
            return;
        }
        if (!minecraft.field_1687.method_27983().equals(ModDimensions.ULTRA_SPACE_DIMENSION)) {
            // not in Ultra Space: skip the loading screen
            next.run();
            return;
        }
        StructurePreloader preloader = new StructurePreloader(
                payload.structureMin(), payload.structureMax(), payload.beastPos(), minecraft.field_1724.method_19538());
        minecraft.method_1507(new ArrivalLoadingScreen(new Readiness(preloader), next));

    }

    @Override
    public void method_25419() {
        super.method_25419();
        // nextStarted keeps next to a single run even if method_25419 is called more than once.
        if (!nextStarted) { // the next screen is started only once
            nextStarted = true;
            next.run();
        }
    }

    /**
     * Ready once the player's chunk is loaded and the structure is built, after
     * {@link #HOLD_MAX_MS} at the latest, or as soon as the player is no longer
     * in Ultra Space.
     */
    private static final class Readiness implements BooleanSupplier {

        private final StructurePreloader preloader;
        /**
         * Set when Readiness is built, just before open shows the screen, so the 15000 ms cap
         * counts from that moment.
         */
        private final long openedAt = class_156.method_658();

        private Readiness(StructurePreloader preloader) {
            this.preloader = preloader;
        }

        @Override
        public boolean getAsBoolean() {
            class_310 minecraft = class_310.method_1551();
            if (minecraft.field_1724 == null || minecraft.field_1687 == null
                    || !minecraft.field_1687.method_27983().equals(ModDimensions.ULTRA_SPACE_DIMENSION)) {
                // Leaving Ultra Space or losing the world ends the wait at once. Closing still
                // runs next, and ArrivalFadeScreen.open returns at once outside Ultra Space.
                return true;
            }
            long held = class_156.method_658() - openedAt;
            // Block x and z are converted to chunk coordinates, e.g. block x 37 gives chunk 2.
            boolean playerChunk = minecraft.field_1687.method_8393(
                    class_4076.method_18675(minecraft.field_1724.method_31477()),
                    class_4076.method_18675(minecraft.field_1724.method_31479()));
            // update runs on every poll, even while the player's chunk is still missing, and its
            // result says whether the structure counts as built.
            boolean built = preloader.update();
            if (playerChunk && built) {
                UltraBeasts.LOGGER.info("Arrival: structure ready after {} ms ({})", held, preloader.summary());
                return true;
            }
            // Checked after the ready case, so a structure that finishes late still logs as ready.
            // Past 15000 ms the structure is shown unfinished, with a warning.
            if (held >= HOLD_MAX_MS) {
                UltraBeasts.LOGGER.warn("Arrival: structure not ready after {} ms ({}), showing it anyway", 
                        held, preloader.summary());
                return true;
            }
            return false;
        }
    }
}
