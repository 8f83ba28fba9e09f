package dev.telvitor.ultrabeasts.dimension;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2338;

/**
 * The Ultra Beasts' structures in Ultra Space, one per species, keyed by its lower-case name.
 *
 * <p>They stand 1000 blocks apart along x on the dimension's ground, whose first free row is y 0.</p>
 */
public final class UltraSpaceStructureManager {

    /** How the encounter cinematic films the structure. The ordinal goes on the wire. */
    public enum CinematicStyle {
        /** A handheld walk from the players' spot towards the beast. */
        WALKTHROUGH,
        /** The recorded shots; without any, the orbit. */
        TOUR
    }

    /**
     * A structure's bounds (inclusive), the beast's spot, the players' arrival spot and its cinematic style.
     */
    public record StructureConfig(class_2338 min, class_2338 max, class_2338 beastPos, class_2338 arrivalPos,
                                  CinematicStyle style) {
    }

    private static final int GROUND_Y = 0;

    private static final Map<String, StructureConfig> STRUCTURES = new LinkedHashMap<>();

    static {
        // key, centre x, half width, height, style
        add("nihilego", 0, 24, 32, CinematicStyle.TOUR);
        add("buzzwole", 1000, 32, 40, CinematicStyle.WALKTHROUGH);
        add("pheromosa", 2000, 24, 32, CinematicStyle.WALKTHROUGH);
        add("xurkitree", 3000, 28, 40, CinematicStyle.TOUR);
        add("celesteela", 4000, 32, 64, CinematicStyle.TOUR);
        add("kartana", 5000, 20, 24, CinematicStyle.WALKTHROUGH);
        add("guzzlord", 6000, 40, 48, CinematicStyle.TOUR);
        add("poipole", 7000, 20, 24, CinematicStyle.WALKTHROUGH);
        add("naganadel", 8000, 28, 40, CinematicStyle.TOUR);
        add("stakataka", 9000, 32, 40, CinematicStyle.WALKTHROUGH);
        add("blacephalon", 10000, 24, 32, CinematicStyle.TOUR);
    }

    private UltraSpaceStructureManager() {
    }

    /** The beast stands half way to the far edge; the players arrive as far on the near side. */
    private static void add(String key, int centreX, int halfWidth, int height, CinematicStyle style) {
        STRUCTURES.put(key, new StructureConfig(
                new class_2338(centreX - halfWidth, GROUND_Y, -halfWidth),
                new class_2338(centreX + halfWidth, GROUND_Y + height, halfWidth),
                new class_2338(centreX, GROUND_Y, halfWidth / 2),
                new class_2338(centreX, GROUND_Y, -halfWidth / 2),
                style));
    }

    public static Set<String> structureKeys() {
        return Collections.unmodifiableSet(STRUCTURES.keySet());
    }

    /** Null for an unknown key. */
    public static StructureConfig getConfig(String key) {
        return STRUCTURES.get(key);
    }
}
