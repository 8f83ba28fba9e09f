package dev.telvitor.ultrabeasts.cinematic;

import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_3532;

/** One camera move of a recorded tour: from one pose to another over {@code durationMs}. */
public record CinematicShot(Pose from, Pose to, int durationMs) {

    /** A camera position with the game's yaw and pitch, in degrees. */
    public record Pose(class_243 position, float yaw, float pitch) {

        /** The unit look vector: yaw 0 faces +z and 90 faces -x; pitch -90 looks straight up. */
        public class_243 direction() {
            double yawRad = Math.toRadians(yaw);
            double pitchRad = Math.toRadians(pitch);
            double flat = Math.cos(pitchRad);
            return new class_243(-Math.sin(yawRad) * flat, -Math.sin(pitchRad), Math.cos(yawRad) * flat);
        }

        private void write(class_2540 buf) {
            buf.method_52940(position.field_1352);
            buf.method_52940(position.field_1351);
            buf.method_52940(position.field_1350);
            buf.method_52941(yaw);
            buf.method_52941(pitch);
        }

        private static Pose read(class_2540 buf) {
            class_243 position = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
            return new Pose(position, buf.readFloat(), buf.readFloat());
        }
    }

    /** The pose {@code progress} of the way along, clamped to 0..1; the yaw turns the shorter way round. */
    public Pose at(double progress) {
        double t = class_3532.method_15350(progress, 0.0, 1.0);
        float turn = class_3532.method_15393(to.yaw() - from.yaw());
        return new Pose(from.position().method_35590(to.position(), t),
                (float) (from.yaw() + turn * t),
                (float) class_3532.method_16436(t, from.pitch(), to.pitch()));
    }

    /** Wire order: from, to, then the duration. */
    public void write(class_2540 buf) {
        from.write(buf);
        to.write(buf);
        buf.method_10804(durationMs);
    }

    public static CinematicShot read(class_2540 buf) {
        return new CinematicShot(Pose.read(buf), Pose.read(buf), buf.method_10816());
    }
}
