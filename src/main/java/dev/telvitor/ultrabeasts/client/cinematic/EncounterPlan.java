package dev.telvitor.ultrabeasts.client.cinematic;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * The geometry and easing behind {@link EncounterCamera}: every shot here is
 * a deterministic function of positions and progress.
 *
 * <p>The plan is built once from the structure bounds and the two entities:
 * the orbit focus is the horizontal center of the structure at the mean height
 * of beast and viewer, and the direction from that focus to the viewer seeds
 * the orbit's starting angle.
 */
public final class EncounterPlan {

    // ---- tunable constants --------------------------------------------------

    /** Orbit radius as a share of half the larger structure horizontal span. */
    private static final double ORBIT_RADIUS_SHARE = 0.8;

    /** Orbit radius floor in blocks, for small structures. */
    private static final double ORBIT_MIN_RADIUS = 24.0;

    /** Orbit radius ceiling in blocks. */
    private static final double ORBIT_MAX_RADIUS = 64.0;

    /** Orbit camera height above the focus at the start of the move. */
    private static final double ORBIT_BASE_HEIGHT = 18.0;

    /** Extra height per unit of orbit radius, so big structures get shallower pitches. */
    private static final double ORBIT_HEIGHT_PER_RADIUS = 0.25;

    /** Blocks the orbit camera descends over the whole move. */
    private static final double ORBIT_DESCENT = 6.0;

    /** Degrees the orbit sweeps over the whole move. */
    private static final double ORBIT_SWEEP_DEGREES = 120.0;

    /** Walkthrough eye height above the feet. */
    public static final double WALK_EYE_HEIGHT = 2.2;

    /** Distance the walkthrough camera stands behind the viewer. */
    public static final double WALK_BACK = 1.5;

    /** Share of the distance the walkthrough covers. */
    public static final double WALK_SHARE = 0.6;

    /**
     * Peak degrees the walkthrough look sways off the aim point — a damped
     * sine over the move that settles back by its end.
     */
    private static final double WALK_SWAY_DEGREES = 28.0;

    /** Close-up final distance per unit of beast size. */
    private static final double CLOSE_UP_SIZE_FACTOR = 1.6;

    /** Extra distance in blocks added to the close-up's final distance. */
    private static final double CLOSE_UP_MARGIN = 2.5;

    /** Close-up start distance as a multiple of its final distance. */
    private static final double CLOSE_UP_DOLLY_FACTOR = 1.6;

    /** Height of the close-up camera above the aim point, as a share of the beast size. */
    private static final double CLOSE_UP_RISE_SHARE = 0.25;

    /** Share of the beast height the aim point sits above the feet. */
    private static final double AIM_HEIGHT_SHARE = 0.55;

    /** Beast visual size assumed before the first visible tick has been read. */
    public static final double FALLBACK_BEAST_SIZE = 2.0;

    // ---- head zoom ----------------------------------------------------------

    /** Head zoom distance per unit of beast width. */
    private static final double HEAD_WIDTH_FACTOR = 0.8;

    /** Extra distance in blocks added to the head zoom distance. */
    private static final double HEAD_MARGIN = 1.6;

    /** Height of the head zoom camera above the head, as a share of its distance. */
    private static final double HEAD_RISE_SHARE = 0.1;

    /** Peak shake offset in blocks at the start of the head zoom — see {@link #headZoom}. */
    private static final double SHAKE_AMPLITUDE = 0.08;

    private static final double SHAKE_FREQ_X = 47.0;
    private static final double SHAKE_FREQ_Y = 61.0;
    private static final double SHAKE_FREQ_Z = 53.0;

    private final class_243 focus;
    private final double radius;
    private final double startAngle;
    private final double baseHeight;

    /**
     * Block bounds are inclusive, hence the +1. For example, min x 0 and max x 9 give a center of
     * x 5.0.
     */
    public EncounterPlan(class_2338 structureMin, class_2338 structureMax, class_243 beastFeet, class_243 viewerFeet) {
        double centerY = (beastFeet.field_1351 + viewerFeet.field_1351) / 2.0;
        this.focus = new class_243(
                (structureMin.method_10263() + structureMax.method_10263() + 1) / 2.0,
                centerY,
                (structureMin.method_10260() + structureMax.method_10260() + 1) / 2.0);

        // Half of the larger horizontal extent. A 100-block-wide structure gives 50, so the radius
        // is 0.8 × 50 = 40, inside [24, 64].
        double span = Math.max(
                structureMax.method_10263() - structureMin.method_10263() + 1,
                structureMax.method_10260() - structureMin.method_10260() + 1) / 2.0;

        this.radius = class_3532.method_15350(ORBIT_RADIUS_SHARE * span, ORBIT_MIN_RADIUS, ORBIT_MAX_RADIUS);
        // With radius 40 this starts the camera at centerY + 18 + 10 = centerY + 28.
        this.baseHeight = centerY + ORBIT_BASE_HEIGHT + ORBIT_HEIGHT_PER_RADIUS * radius;
        // atan2(dz, dx) matches the cos-for-x, sin-for-z placement in orbit, so progress 0 puts
        // the camera on the viewer's side.
        this.startAngle = Math.atan2(
                viewerFeet.field_1350 - focus.field_1350,
                viewerFeet.field_1352 - focus.field_1352);
    }

    /** The blocking shot at {@code progress} in [0, 1] of the whole move. */
    public EncounterCamera.Shot orbit(double progress) {
        // The ease clamps progress, so values outside [0, 1] hold the end shots.
        double eased = easeInOut(progress);

        double angle = startAngle + Math.toRadians(ORBIT_SWEEP_DEGREES) * eased;
        class_243 pos = new class_243(
                focus.field_1352 + Math.cos(angle) * radius,
                baseHeight - ORBIT_DESCENT * eased,
                focus.field_1350 + Math.sin(angle) * radius);

        return new EncounterCamera.Shot(pos, focus);
    }

    /**
     * The handheld beat: the camera moves from {@code from} to {@code to}
     * while looking at {@code aim}, with the look swaying around it by a
     * damped sine — it starts and ends on the aim point.
     */
    public static EncounterCamera.Shot walkthrough(
            double progress,
            class_243 from,
            class_243 to,
            class_243 aim) {
        double eased = easeInOut(progress);

        class_243 pos = from.method_35590(to, eased);

        // Uses raw clamped progress, not the eased value. sin(2πt) is zero at t = 0, 0.5 and 1, so
        // the look swings to one side, then the other, and the (1 − t) factor shrinks the second
        // swing.
        double t = class_3532.method_15350(progress, 0.0, 1.0);
        double sway = Math.toRadians(WALK_SWAY_DEGREES) * Math.sin(t * Math.PI * 2.0) * (1.0 - t);

        // Rotate the look direction around the vertical axis by the sway angle.
        class_243 toward = aim.method_1020(pos);
        double cosSway = Math.cos(sway);
        double sinSway = Math.sin(sway);
        class_243 swayed = new class_243(
                toward.field_1352 * cosSway - toward.field_1350 * sinSway,
                toward.field_1351,
                toward.field_1352 * sinSway + toward.field_1350 * cosSway);

        return new EncounterCamera.Shot(pos, pos.method_1019(swayed));
    }

    /** The beast's aim point for a given feet position. */
    public static class_243 aimPoint(class_243 beastFeet, double beastVisualSize) {
        return beastFeet.method_1031(0.0, beastVisualSize * AIM_HEIGHT_SHARE, 0.0);
    }

    /** Where the close-up starts. */
    public static class_243 closeUpStart(class_243 aim, class_243 viewerFeet, double beastVisualSize) {
        // The rise is added to the offset, so the start sits above the aim point as well as toward
        // the viewer.
        return aim.method_1019(towardViewer(aim, viewerFeet, startDistance(beastVisualSize), beastVisualSize * CLOSE_UP_RISE_SHARE));
    }

    /**
     * The dolly: from the close-up start toward the final distance along the
     * beast→viewer axis with an ease-out stop. The camera never stands
     * further out than {@code maxFraction} of the start offset.
     */
    public static EncounterCamera.Shot closeUp(
            double progress,
            class_243 aim,
            class_243 viewerFeet,
            double beastVisualSize,
            double maxFraction) {
        double eased = easeOut(progress);
        double startDistance = startDistance(beastVisualSize);
        // With beast size 2, the final distance is 1.6 × 2 + 2.5 = 5.7 and the start is 5.7 × 1.6
        // = 9.12.
        double distance = class_3532.method_16436(eased, startDistance, finalDistance(beastVisualSize));
        // Without a cap, this falls from 1 to 1/1.6 = 0.625. maxFraction only ever pulls the
        // camera closer.
        double fraction = Math.min(distance / startDistance, maxFraction);

        // The whole start offset, rise included, is scaled. The camera therefore travels one
        // straight line toward the aim point and the rise shrinks with it.
        class_243 toViewer = towardViewer(aim, viewerFeet, startDistance, beastVisualSize * CLOSE_UP_RISE_SHARE);
        return new EncounterCamera.Shot(aim.method_1019(toViewer.method_1021(fraction)), aim);
    }

    /** Where the head zoom ends before any capping. */
    public static class_243 headStart(class_243 headPoint, class_243 viewerFeet, double beastVisualWidth) {
        double distance = headDistance(beastVisualWidth);
        return headPoint.method_1019(towardViewer(headPoint, viewerFeet, distance, distance * HEAD_RISE_SHARE));
    }

    /**
     * The zoom on the head: a move from the shot {@code from} toward the head
     * offset, scaled by {@code maxFraction} (at most 1), while the look glides
     * to the head, plus a shake that dies out as {@code shake} reaches 1.
     */
    public static EncounterCamera.Shot headZoom(
            double zoom,
            double shake,
            double seconds,
            EncounterCamera.Shot from,
            class_243 headPoint,
            class_243 viewerFeet,
            double beastVisualWidth,
            double maxFraction) {
        // The offset is only capped from above. A maxFraction of 1 or more gives the uncapped head
        // position.
        class_243 headFinal = headPoint.method_1019(headStart(headPoint, viewerFeet, beastVisualWidth)
                .method_1020(headPoint)
                .method_1021(Math.min(1.0, maxFraction)));

        // Position and look both blend from the given shot, so zoom 0 reproduces {@code from}
        // except for shake.
        double eased = easeInOut(zoom);
        class_243 position = from.position().method_35590(headFinal, eased);
        class_243 aim = from.look().method_35590(headPoint, eased);

        // Once shake reaches 1 the envelope is 0 and the offset is skipped. Vertical shake runs at
        // 60% of the horizontal.
        double envelope = SHAKE_AMPLITUDE * (1.0 - class_3532.method_15350(shake, 0.0, 1.0));
        if (envelope > 0.0) {
            position = position.method_1031(
                    Math.sin(seconds * SHAKE_FREQ_X) * envelope,
                    Math.sin(seconds * SHAKE_FREQ_Y) * envelope * 0.6,
                    Math.cos(seconds * SHAKE_FREQ_Z) * envelope);
        }

        return new EncounterCamera.Shot(position, aim);
    }

    /** Camera-to-beast distance at the start of the close-up. */
    private static double startDistance(double beastVisualSize) {
        return finalDistance(beastVisualSize) * CLOSE_UP_DOLLY_FACTOR;
    }

    /** Camera-to-beast distance the dolly settles at. */
    private static double finalDistance(double beastVisualSize) {
        return CLOSE_UP_SIZE_FACTOR * beastVisualSize + CLOSE_UP_MARGIN;
    }

    /** Camera-to-head distance for the head zoom. */
    private static double headDistance(double beastVisualWidth) {
        return HEAD_WIDTH_FACTOR * beastVisualWidth + HEAD_MARGIN;
    }

    /** The horizontal direction from {@code from} toward the viewer, scaled, with a vertical rise. */
    private static class_243 towardViewer(class_243 from, class_243 viewerFeet, double distance, double rise) {
        class_243 direction = horizontalDirection(from, viewerFeet);
        return new class_243(direction.field_1352 * distance, rise, direction.field_1350 * distance);
    }

    public static class_243 horizontalDirection(class_243 from, class_243 to) {
        double dx = to.field_1352 - from.field_1352;
        double dz = to.field_1350 - from.field_1350;
        double length = Math.sqrt(dx * dx + dz * dz);
        // When the points share x and z within 0.001, this falls back to +Z instead of dividing by
        // a near-zero length.
        return length < 0.001 ? new class_243(0.0, 0.0, 1.0) : new class_243(dx / length, 0.0, dz / length);
    }

    /**
     * Smoothstep 3t² − 2t³. It has zero slope at both ends, and t = 0.5 gives 0.5.
     */
    private static double easeInOut(double t) {
        double clamped = class_3532.method_15350(t, 0.0, 1.0);
        return clamped * clamped * (3.0 - 2.0 * clamped);
    }

    /** Decelerating ease — fast start, soft stop, like a dolly settling. */
    private static double easeOut(double t) {
        // Cubic ease-out. t = 0.5 already gives 0.875.
        double inverse = 1.0 - class_3532.method_15350(t, 0.0, 1.0);
        return 1.0 - inverse * inverse * inverse;
    }
}
