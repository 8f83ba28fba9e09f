/*
 * Encodes payloads into a Netty buffer through the payload's codec and decodes them back. It
 * checks that every field survives, and that decoding throws IllegalStateException for a changed
 * version byte, an unknown style or nine shots. A third test checks how CinematicShot blends its
 * two poses at a fraction of its length and which way a pose's yaw and pitch point.
 */
package dev.telvitor.ultrabeasts.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dev.telvitor.ultrabeasts.cinematic.CinematicShot;
import dev.telvitor.ultrabeasts.dimension.UltraSpaceStructureManager.CinematicStyle;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2540;

import org.junit.jupiter.api.Test;

class EncounterCinematicPayloadTest {

    /**
     * Yaw runs from 350 to 10 and pitch from -20 to 40, which the interpolation test relies on.
     */
    private static final CinematicShot SHOT = new CinematicShot(new CinematicShot.Pose(new class_243(1.5, 2, -3), 350, -20),
            new CinematicShot.Pose(new class_243(4, 5, 6), 10, 40), 1500);

    private static EncounterCinematicPayload payload(List<CinematicShot> shots) {
        return new EncounterCinematicPayload(new class_2338(-24, 0, -30), new class_2338(24, 32, 30),
                new class_243(0.5, 0, 12.5), "cobblemon.species.nihilego.name", CinematicStyle.TOUR, shots);
    }

    private static ByteBuf encode(EncounterCinematicPayload payload) {
        ByteBuf bytes = Unpooled.buffer();
        EncounterCinematicPayload.CODEC.encode(new class_2540(bytes), payload);
        return bytes;
    }

    private static EncounterCinematicPayload decode(ByteBuf bytes) {
        return EncounterCinematicPayload.CODEC.decode(new class_2540(bytes));
    }

    @Test
    void roundTripKeepsEveryField() {
        EncounterCinematicPayload sent = payload(List.of(SHOT, SHOT));
        assertEquals(sent, decode(encode(sent)));
    }

    @Test
    void foreignVersionUnknownStyleAndTooManyShotsAreRefused() {
        ByteBuf foreign = encode(payload(List.of()));
        // The wire version is the payload's first byte.
        foreign.setByte(0, EncounterCinematicPayload.WIRE_VERSION + 1);
        assertThrows(IllegalStateException.class, () -> decode(foreign));

        // With the 31-character key, the style byte sits at offset 1 + 8 + 8 + 24 + 1 + 31 = 73,
        // and it is overwritten with 7.
        ByteBuf style = encode(payload(List.of()));
        // version, two block positions, three doubles, then the key with its one-byte length.
        style.setByte(1 + 8 + 8 + 24 + 1 + "cobblemon.species.nihilego.name".length(), 7);
        assertThrows(IllegalStateException.class, () -> decode(style));

        // Nine copies of the shot exceed the number of shots the decoder accepts.
        assertThrows(IllegalStateException.class, () -> decode(encode(payload(Collections.nCopies(9, SHOT)))));
    }

    @Test
    void shotPosesInterpolateTheShortWayRoundAndLookAlongYawAndPitch() {
        // Halfway through, yaw goes from 350 to 360 rather than back across 180, and pitch
        // averages -20 and 40 to 10. Each coordinate is the midpoint, for example (1.5 + 4) / 2 =
        // 2.75.
        CinematicShot.Pose half = SHOT.at(0.5);
        assertEquals(360.0F, half.yaw(), 1.0E-4);
        assertEquals(10.0F, half.pitch(), 1.0E-4);
        assertEquals(new class_243(2.75, 3.5, 1.5), half.position());
        // A fraction past 1, here 1.7, stops at the end position instead of extrapolating.
        assertEquals(SHOT.to().position(), SHOT.at(1.7).position());

        // Yaw 90 with level pitch gives field_1352 of -1, and pitch -90 gives field_1351 of +1, so
        // a negative pitch looks up.
        class_243 east = new CinematicShot.Pose(class_243.field_1353, 90, 0).direction();
        assertEquals(-1.0, east.field_1352, 1.0E-9);
        assertEquals(1.0, new CinematicShot.Pose(class_243.field_1353, 0, -90).direction().field_1351, 1.0E-9);
    }
}
