package dev.telvitor.ultrabeasts.client.cinematic;

import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * Camera override for the arrival cinematic. While a {@link Director} is set,
 * {@link #frame} gives the position and rotation the camera should take for a
 * partial tick.
 */
public final class EncounterCamera {

    /**
     * Where the camera stands ({@code position}) and the point it looks at
     * ({@code look}).
     */
    public record Shot(class_243 position, class_243 look) {}

    /**
     * The camera position with the yaw and pitch, in degrees, that look from
     * it toward the shot's look point.
     */
    public record Frame(class_243 position, float yaw, float pitch) {}

    /** Gives the shot for a {@code partialTick}; {@code null} leaves the camera alone. */
    @FunctionalInterface
    public interface Director {
        Shot shot(float partialTick);
    }

    /** The current director: {@code null} means that no cinematic is playing. */
    private static Director director;

    private EncounterCamera() {}

    /**
     * Replaces any director that is already playing.
     */
    public static void start(Director newDirector) {
        director = newDirector;
    }

    public static void stop() {
        director = null;
    }

    /**
     * The frame the cinematic asks the camera to use. {@code null} means
     * that nothing is to be changed.
     */
    public static Frame frame(float partialTick) {
        // Read once, so the null check and the call use the same director.
        Director current = director;
        if (current == null) {
            return null;
        }
        Shot shot = current.shot(partialTick);
        if (shot == null) {
            return null;
        }
        // Camera to look point; yaw 0 faces +z and yaw 90 faces -x.
        class_243 toward = shot.look().method_1020(shot.position());
        // Horizontal distance, used for the pitch.
        double flat = Math.sqrt(toward.field_1352 * toward.field_1352 + toward.field_1350 * toward.field_1350);
        float yaw = (float) (class_3532.method_15349(-toward.field_1352, toward.field_1350) * class_3532.field_29848);
        // Negated: a point above the camera gives a negative pitch, so straight up is -90.
        float pitch = (float) (-class_3532.method_15349(toward.field_1351, flat) * class_3532.field_29848);
        return new Frame(shot.position(), yaw, pitch);
    }
}
