package dev.telvitor.ultrabeasts.network;

import dev.telvitor.ultrabeasts.cinematic.CinematicShot;
import dev.telvitor.ultrabeasts.cinematic.CinematicShotStore;
import dev.telvitor.ultrabeasts.dimension.UltraSpaceStructureManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Server tells the client to run the wormhole encounter cinematic for one structure.
 *
 * <p>Carries the structure bounding box, the world spot of the beast, the species key, the
 * cinematic style and the list of camera shots.</p>
 */
public record EncounterCinematicPayload(
        class_2338 structureMin,
        class_2338 structureMax,
        class_243 beastPos,
        String speciesKey,
        UltraSpaceStructureManager.CinematicStyle style,
        List<CinematicShot> shots
) implements class_8710 {

    /** Wire version of the cinematic format. Bump on every change. */
    public static final int WIRE_VERSION = 3;

    /** Upper bound for the species key string. */
    private static final int MAX_KEY_LENGTH = 256;

    /**
     * Channel id. Both sides must register the same namespace and path.
     */
    public static final class_8710.class_9154<EncounterCinematicPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("cobblemon_ultrabeast", "encounter_cinematic"));

    /**
     * Encoding goes through the instance write and decoding through the static read. Both must
     * keep the same field order.
     */
    public static final class_9139<class_2540, EncounterCinematicPayload> CODEC =
            class_9139.method_56437(EncounterCinematicPayload::encode, EncounterCinematicPayload::read);

    /** Writes the payload in wire order: version, frame fields, then the shot list. */
    private void write(class_2540 buf) {
        // The version goes first so read can reject a foreign layout before parsing anything else.
        buf.method_10804(WIRE_VERSION);
        buf.method_10807(structureMin);
        buf.method_10807(structureMax);
        buf.method_52940(beastPos.field_1352);
        buf.method_52940(beastPos.field_1351);
        buf.method_52940(beastPos.field_1350);
        // The same limit bounds the read, so both sides must share it.
        buf.method_10788(speciesKey, MAX_KEY_LENGTH);
        // The style is sent as a single byte holding its ordinal. Reordering the enum constants
        // changes its meaning on the wire, which calls for a WIRE_VERSION bump.
        buf.method_52997(style.ordinal());
        // Nothing caps the count on this side, but read rejects more than MAX_SHOTS shots.
        buf.method_10804(shots.size());
        for (CinematicShot shot : shots) {
            shot.write(buf);
        }
    }

    /** Reads the payload in wire order; rejects any version this client was not built against. */
    private static EncounterCinematicPayload read(class_2540 buf) {
        int version = buf.method_10816();
        if (version != WIRE_VERSION) {
            throw new IllegalStateException("Ultra-Beasts: encounter cinematic wire version mismatch "
                    + "(got " + version + ", expected " + WIRE_VERSION + "). Server and client "
                    + "run different versions of the mod.");
        }
        class_2338 structureMin = buf.method_10811();
        class_2338 structureMax = buf.method_10811();
        double x = buf.readDouble();
        double y = buf.readDouble();
        double z = buf.readDouble();
        String speciesKey = buf.method_10800(MAX_KEY_LENGTH);
        // readByte is signed, so an ordinal above 127 comes back negative and fails the check
        // below. For example, 200 reads back as -56.
        int styleOrdinal = buf.readByte();
        UltraSpaceStructureManager.CinematicStyle[] styles =
                UltraSpaceStructureManager.CinematicStyle.values();
        if (styleOrdinal < 0 || styleOrdinal >= styles.length) {
            throw new IllegalStateException("Ultra-Beasts: unknown encounter cinematic style "
                    + styleOrdinal + ". Server and client run different versions of the mod.");
        }
        int shotCount = buf.method_10816();
        // The cap matches the recorder limit and bounds the list allocation when the count is
        // corrupt.
        if (shotCount < 0 || shotCount > CinematicShotStore.MAX_SHOTS) {
            throw new IllegalStateException("Ultra-Beasts: encounter cinematic with "
                    + shotCount + " shots, at most " + CinematicShotStore.MAX_SHOTS + " expected.");
        }
        List<CinematicShot> shots = new ArrayList<>(shotCount);
        for (int i = 0; i < shotCount; i++) {
            shots.add(CinematicShot.read(buf));
        }
        // List.copyOf leaves the payload holding an unmodifiable list.
        return new EncounterCinematicPayload(structureMin, structureMax,
                new class_243(x, y, z), speciesKey, styles[styleOrdinal], List.copyOf(shots));
    }

    @Override
    public class_8710.class_9154<EncounterCinematicPayload> method_56479() {
        return TYPE;
    }

    /** Codec adapter: the payload writes itself. */
    private static void encode(class_2540 buf, EncounterCinematicPayload payload) {
        payload.write(buf);
    }
}
