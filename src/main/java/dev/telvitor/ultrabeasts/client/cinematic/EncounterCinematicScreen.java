package dev.telvitor.ultrabeasts.client.cinematic;

import com.cobblemon.mod.common.client.entity.PokemonClientDelegate;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import dev.telvitor.ultrabeasts.UltraBeasts;
import dev.telvitor.ultrabeasts.cinematic.CinematicShot;
import dev.telvitor.ultrabeasts.dimension.UltraSpaceStructureManager;
import dev.telvitor.ultrabeasts.network.EncounterCinematicPayload;
import dev.telvitor.ultrabeasts.registry.ModDimensions;
import dev.telvitor.ultrabeasts.registry.ModSounds;

import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_156;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_3726;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_638;

import org.lwjgl.glfw.GLFW;

/**
 * Client screen that plays the Ultra Beast encounter cinematic: a veil fades over a live
 * view framed by black bands while the {@link EncounterCamera} follows the
 * {@link EncounterPlan}, ending on a close-up of the beast and its roar.
 */
public final class EncounterCinematicScreen extends class_437 implements EncounterCamera.Director {

    /** The opening hold of black, before anything moves. */
    private static final long HOLD_MS = 150;
    /** The veil rolling open. */
    private static final long FADE_IN_MS = 800;
    /** The default length of the intro when no tour is scripted. */
    private static final long INTRO_MS = 6500;
    /** The fade either side of the cut from the intro to the close-up. */
    private static final long SHOT_FADE_MS = 450;
    /** The quick cut between two shots of a tour. */
    private static final long TOUR_CUT_FADE_MS = 250;
    /** The dolly in to the close-up. */
    private static final long DOLLY_MS = 3500;
    /** How long before the cry the intro music starts. */
    private static final long INTRO_MUSIC_MS = 10_000;
    /** The zoom onto the head after the cry. */
    private static final long HEAD_ZOOM_MS = 450;
    /** The camera shake after the cry. */
    private static final long SHAKE_MS = 700;
    /** Holding on the head after the cry, before the close. */
    private static final long CRY_HOLD_MS = 2400;
    /** Delay between the end of the intro and the heading. */
    private static final long HEADING_DELAY_MS = 600;
    /** The fade-in of each line of text. */
    private static final long WORDS_FADE_MS = 400;
    /** Delay after the cry before the species name appears. */
    private static final long NAME_DELAY_MS = 250;
    /** The closing fade. */
    private static final long FADE_OUT_MS = 800;
    /** Roar pitch for the smallest and largest beasts, interpolated by size between them. */
    private static final float ROAR_PITCH_SMALL = 1.25F;
    private static final float ROAR_PITCH_LARGE = 0.7F;
    private static final double ROAR_SIZE_SMALL = 1.5;
    private static final double ROAR_SIZE_LARGE = 14.0;
    /** Height share of the screen taken by each black band. */
    private static final float BAND_SHARE = 0.12F;
    /** Scale of the species name relative to the heading. */
    private static final float SPECIES_SCALE = 2.0F;
    /**
     * A negative gap pulls the species line up by one pixel onto the heading.
     */
    private static final int LINE_GAP = -1;
    /** The title sits this far below its band's midline, leaving the species room on it. */
    private static final int WORDS_DROP = 3;
    private static final int BLACK = 0xFF000000;

    /**
     * These are 24-bit RGB values; drawText adds the alpha.
     */
    private static final int HEADING_COLOR = 0xD8D8D8;
    private static final int SPECIES_COLOR = 0xFFB000;
    /** Place names carry their own lavender, not the UI's grey. */
    private static final int PLACE_COLOR = 0xE0C8FF;
    /** A stroke fainter than this would quantise to a flicker, not a fade. */
    private static final int MIN_TEXT_ALPHA = 5;

    /** How far from its spawn point the Ultra Beast is searched for. */
    private static final double BEAST_SEARCH_RADIUS = 4.0;

    private static final class_2561 ENCOUNTER_HEADING = class_2561.method_43471("cinematic.cobblemon_ultrabeast.encounter.heading");
    private static final class_2561 PLACE_NAME = class_2561.method_43471("dimension.cobblemon_ultrabeast.ultra_space");

    private final EncounterCinematicPayload payload;
    private final EncounterPlan plan;
    private final class_2561 speciesName;
    private final class_243 viewerPos;
    private final long openedAt;
    /** When the cinematic started rolling after the hold, or -1 while the hold still runs. */
    private long rollingAt = -1;
    /** When the close began, or -1 until it begins. */
    private long closingAt = -1;
    /** The darkness the close rolls up from, frozen where the reveal left it. */
    private float closingFrom;

    /** The hide-GUI option as it was when the screen opened, put back on close. */
    private final boolean previousHideGui;
    /** Whether this screen is currently hiding the GUI. */
    private boolean hidingGui;
    /** The intro music, stopped when the screen gives the view back. */
    private class_1109 introSound;
    /** Whether the intro music has started. */
    private boolean musicStarted;
    /** Length of the intro: the tour's total duration, or INTRO_MS without a tour. */
    private final long introMs;
    /** When the cry plays, measured from rolling. */
    private final long cryAtMs;
    /** When the close begins, measured from rolling. */
    private final long endAtMs;
    /** When the intro music starts, measured from rolling. */
    private final long musicAtMs;
    /** End time of each scripted tour shot, in sequence — so the veil can cut between them. */
    private final long[] tourShotEnds;

    private class_1109 roarSound;
    /** The walkthrough path, clipped short of walls. */
    private class_243 walkStart;
    private class_243 walkEnd;
    /** Whether the close-up has been measured; the fields below hold the beast's size and
     *  the share of each approach that is free of walls. */
    private boolean closeUpResolved;
    /**
     * Defaults used until the beast is found and measured. A free share of 1.0 means the whole
     * approach is used.
     */
    private double beastSize = EncounterPlan.FALLBACK_BEAST_SIZE;
    private double beastWidth = EncounterPlan.FALLBACK_BEAST_SIZE;
    private double closeUpFree = 1.0;
    private double headFree = 1.0;

    /** The Ultra Beast being filmed, or null before it is found. */
    private PokemonEntity beast;
    private boolean cried;

    private EncounterCinematicScreen(EncounterCinematicPayload payload, class_243 viewerPos) {
        super(class_2561.method_43471("cinematic.cobblemon_ultrabeast.encounter.heading"));
        this.payload = payload;
        this.viewerPos = viewerPos;
        this.plan = new EncounterPlan(payload.structureMin(), payload.structureMax(),
            payload.beastPos(), viewerPos);
        this.speciesName = class_2561.method_43471(payload.speciesKey());
        this.openedAt = class_156.method_658();
        // Shot ends accumulate in sequence — the veil cuts between them.
        List<CinematicShot> shots = payload.shots();
        // An empty array is how the rest of the screen knows there is no tour.
        this.tourShotEnds = new long[isTour() ? shots.size() : 0];
        long acc = 0;
        for (int i = 0; i < tourShotEnds.length; i++) {
            acc += shots.get(i).durationMs();
            tourShotEnds[i] = acc;
        }
        // For shots of 2000, 3000 and 1500 ms, the ends are {2000, 5000, 6500} and introMs is
        // 6500.
        this.introMs = tourShotEnds.length > 0 ? acc : INTRO_MS;

        // The cry comes once the dolly into the close-up has finished, the close after
        // the hold on the head.
        this.cryAtMs = introMs + DOLLY_MS;
        // Without a tour, the cry comes at 10000 ms and the close at 12400 ms.
        this.endAtMs = cryAtMs + CRY_HOLD_MS;
        // The intro music starts INTRO_MUSIC_MS before the cry, or at once if the cry comes sooner.
        this.musicAtMs = Math.max(0, cryAtMs - INTRO_MUSIC_MS);

        class_310 minecraft = class_310.method_1551();
        this.previousHideGui = minecraft.field_1690.field_1842;
        // Hide the HUD while filming.
        minecraft.field_1690.field_1842 = true;
        // This flag makes sure the option is restored only once.
        this.hidingGui = true;
    }

    /**
     * Opens the cinematic for a payload the server has just sent. Does nothing unless the
     * player is in Ultra Space.
     */
    public static void open(EncounterCinematicPayload payload) {
        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 == null || minecraft.field_1687 == null
            || !minecraft.field_1687.method_27983().equals(ModDimensions.ULTRA_SPACE_DIMENSION)) {
            return;
        }
        // A second summon replaces the first rather than stacking.
        if (minecraft.field_1755 instanceof EncounterCinematicScreen old) {
            // The old screen restores the hide-GUI option here, before the new screen is built, so
            // the new one records the player's own setting rather than the true the old one
            // forced.
            old.giveViewBack();
        }
        // The player's position at opening is fixed for the whole cinematic. It anchors the plan,
        // the walk and the close-up.
        EncounterCinematicScreen screen = new EncounterCinematicScreen(payload, minecraft.field_1724.method_19538());
        minecraft.method_1507(screen);
        // The camera starts only after the screen is set, because replacing the old screen runs
        // its removal, and that calls EncounterCamera.stop().
        EncounterCamera.start(screen);
    }

    // region Timeline

    /** Advances the timeline: starts rolling after the hold, starts the music, begins the close. */
    private void advance(long now) {
        // During the hold nothing advances, and no time on the timeline passes.
        if (rollingAt < 0) {
            if (now - openedAt >= HOLD_MS) {
                startRolling(now);
            }
            return;
        }
        // Plays once. Its start time is measured from rolling, so the hold does not count towards
        // it.
        if (!musicStarted && now - rollingAt >= musicAtMs) {
            musicStarted = true;
            introSound = playUi(ModSounds.ENCOUNTER_INTRO, 1.0F);
        }
        if (closingAt < 0 && now - rollingAt >= endAtMs) {
            beginClose(now);
        }
    }

    /** Starts the timeline. */
    private void startRolling(long now) {
        this.rollingAt = now;
        // The walkthrough path is measured against the walls once, up front.
        resolveWalkthrough();
    }

    /** Plays a non-positional sound at the given pitch and returns its instance. */
    private static class_1109 playUi(class_3414 sound, float pitch) {
        class_1109 instance = class_1109.method_4757(sound, pitch, 1.0F);
        class_310.method_1551().method_1483().method_4873(instance);
        return instance;
    }

    /** Starts the veil closing exactly once, from wherever the reveal left it. */
    private void beginClose(long now) {
        if (closingAt < 0) {
            // Freezing the current darkness lets the close continue from the veil as it is, with
            // no jump.
            this.closingFrom = darkness(now);
            this.closingAt = now;
        }
    }

    // endregion

    // region The shot each frame

    /** The darkness over the live view at time {@code now} — the reveal's own veil. */
    private float darkness(long now) {
        if (rollingAt < 0) {
            return 1;
        }
        long t = now - rollingAt;
        // Checked first, so it wins if a short intro's fade would overlap it. For example, at t =
        // 400 the darkness is 0.5.
        if (t < FADE_IN_MS) {
            return 1 - t / (float) FADE_IN_MS;
        }
        // The intro fades to black and back up into the close-up.
        if (t >= introMs - SHOT_FADE_MS && t < introMs) {
            // Rises from 0 to 1 over the 450 ms before introMs; at introMs - 225 it is 0.5. The
            // next branch mirrors it back down.
            return (t - (introMs - SHOT_FADE_MS)) / (float) SHOT_FADE_MS;
        }
        if (t >= introMs && t < introMs + SHOT_FADE_MS) {
            return 1 - (t - introMs) / (float) SHOT_FADE_MS;
        }
        // A tour cuts between its shots with a fast fade.
        for (int i = 0; i < tourShotEnds.length - 1; i++) {
            long cut = tourShotEnds[i];
            if (t >= cut - TOUR_CUT_FADE_MS && t < cut) {
                return (t - (cut - TOUR_CUT_FADE_MS)) / (float) TOUR_CUT_FADE_MS;
            }
            if (t >= cut && t < cut + TOUR_CUT_FADE_MS) {
                return 1 - (t - cut) / (float) TOUR_CUT_FADE_MS;
            }
        }
        return 0;
    }

    /** The close's progress, -1 until it has begun. */
    private float closingProgress(long now) {
        // Callers test for a negative value to mean the close has not begun.
        return closingAt < 0 ? -1 : Math.min(1, (now - closingAt) / (float) FADE_OUT_MS);
    }

    @Override
    public EncounterCamera.Shot shot(float partialTick) {
        long now = class_156.method_658();
        // Past the midpoint of the close the camera is already back where the player was.
        if (closingProgress(now) >= 0.5F) {
            return null;
        }
        if (rollingAt < 0) {
            // During the hold there is nothing to film yet.
            return null;
        }

        long t = now - rollingAt;
        if (t < introMs) {
            // A scripted tour owns the whole intro; without one, a walkthrough or the default orbit.
            if (tourShotEnds.length > 0) {
                return tourShot(t);
            }
            // Without a tour, introMs equals INTRO_MS, so progress runs from 0 to 1; at t = 3250
            // it is 0.5.
            double progress = t / (double) INTRO_MS;
            if (payload.style() == UltraSpaceStructureManager.CinematicStyle.WALKTHROUGH
                && walkStart != null) {
                return EncounterPlan.walkthrough(progress, walkStart, walkEnd, beastAim(partialTick));
            }
            return plan.orbit(progress);
        }

        resolveCloseUp();
        // The animated position of the Ultra Beast — the whole shot follows it.
        class_243 aim = beastAim(partialTick);
        // Dolly into the close-up over DOLLY_MS.
        double dolly = Math.min(1, (t - introMs) / (double) DOLLY_MS);
        EncounterCamera.Shot closeUp = EncounterPlan.closeUp(dolly, aim, viewerPos, beastSize, closeUpFree);
        if (t < cryAtMs) {
            return closeUp;
        }

        // The cry is triggered from the camera callback. A close that reaches its midpoint before
        // cryAtMs ends the shots, so the cry never plays.
        if (!cried) {
            cried = true;
            cry();
        }
        // After the cry the camera zooms onto the head.
        long sinceCry = t - cryAtMs;
        // Elapsed time since the cry, scaled to the zoom, to the shake and to seconds. None of
        // these ratios is clamped here.
        return EncounterPlan.headZoom(sinceCry / (double) HEAD_ZOOM_MS, sinceCry / (double) SHAKE_MS, sinceCry / 1000.0,
            closeUp, beastHead(partialTick), viewerPos, beastWidth, headFree);
    }

    /** True when a scripted tour plays the intro instead. */
    private boolean isTour() {
        return payload.style() == UltraSpaceStructureManager.CinematicStyle.TOUR
            && !payload.shots().isEmpty();
    }

    /** The camera for the tour at time {@code t}, looking along the current shot's direction. */
    private EncounterCamera.Shot tourShot(long t) {
        List<CinematicShot> shots = payload.shots();
        long start = 0;
        for (int i = 0; i < tourShotEnds.length; i++) {
            // The last entry always returns, so the throw below can only run with an empty array.
            // The caller only gets here when tourShotEnds is non-empty.
            if (t < tourShotEnds[i] || i == tourShotEnds.length - 1) {
                CinematicShot.Pose pose = shots.get(i).at((double) (t - start) / (tourShotEnds[i] - start));
                return new EncounterCamera.Shot(pose.position(), pose.position().method_1019(pose.direction()));
            }
            start = tourShotEnds[i];
        }
        // The route's empty case is caught before this can run.
        throw new IllegalStateException("Unreachable: the loop returns on its last entry.");
    }

    /** The Ultra Beast's animated centre this frame, or the spawn point before it is found. */
    private class_243 beastAim(float partialTick) {
        if (beast != null && !beast.method_31481()) {
            return EncounterPlan.aimPoint(beast.method_30950(partialTick), beast.method_17682());
        }
        return EncounterPlan.aimPoint(payload.beastPos(), beastSize);
    }

    /** The point the head zoom centres on: the beast's eyes, or an estimate above its spawn point. */
    private class_243 beastHead(float partialTick) {
        if (beast != null && !beast.method_31481()) {
            return beast.method_5836(partialTick);
        }
        // With the default size of 2.0, this puts the head 1.7 above the spawn point.
        return payload.beastPos().method_1031(0, beastSize * 0.85, 0);
    }

    // endregion

    // region The cry

    /**
     * Plays the roar, pitched lower for larger beasts, and the Pokémon's own cry when the
     * entity is present.
     */
    private void cry() {
        // For example, a size of 7.75 gives big = 0.5 and a pitch of 0.975. Sizes outside 1.5 to
        // 14 clamp to the end pitches.
        double big = class_3532.method_15350(
            (beastSize - ROAR_SIZE_SMALL) / (ROAR_SIZE_LARGE - ROAR_SIZE_SMALL), 0, 1);
        // Interpolation, not a switch: the size a species happens to have must not be
        // the thing that decides how its roar sounds.
        float pitch = (float) class_3532.method_16436(big, ROAR_PITCH_SMALL, ROAR_PITCH_LARGE);
        this.roarSound = playUi(ModSounds.ENCOUNTER_ROAR, pitch);

        if (beast != null && !beast.method_31481()
            && beast.getDelegate() instanceof PokemonClientDelegate delegate) {
            delegate.cry();
        }
    }

    // endregion

    // region The walk's path, read from the real walls

    /** Eye height above the viewer's feet. */
    private static final double PLAYER_EYE_HEIGHT = 1.62;
    /** The camera stops this far short of what it would touch. */
    private static final double WALL_MARGIN = 0.6;
    /** The smallest share of an approach kept when a wall cuts it short. */
    private static final double MIN_FREE_FRACTION = 0.35;

    /**
     * Measures the walkthrough path: from eye height raised above the viewer, a step back
     * from the beast and then out towards it, each leg clipped short of walls.
     */
    private void resolveWalkthrough() {
        if (payload.style() != UltraSpaceStructureManager.CinematicStyle.WALKTHROUGH) {
            return;
        }
        class_638 level = class_310.method_1551().field_1687;
        if (level == null) {
            return;
        }
        findBeast(level);
        class_243 dir = EncounterPlan.horizontalDirection(viewerPos, payload.beastPos());

        class_243 eye = viewerPos.method_1031(0, PLAYER_EYE_HEIGHT, 0);
        // Raise the camera above the viewer, then step it back, away from the beast.
        class_243 raised = clipTowards(level, eye, viewerPos.method_1031(0, EncounterPlan.WALK_EYE_HEIGHT, 0));
        walkStart = clipTowards(level, raised, raised.method_1020(dir.method_1021(EncounterPlan.WALK_BACK)));
        // The walk ends 60% of the horizontal way to the beast.
        double reach = Math.sqrt((payload.beastPos().field_1352 - viewerPos.field_1352)
            * (payload.beastPos().field_1352 - viewerPos.field_1352)
            + (payload.beastPos().field_1350 - viewerPos.field_1350)
            * (payload.beastPos().field_1350 - viewerPos.field_1350)) * EncounterPlan.WALK_SHARE;
        walkEnd = clipTowards(level, raised, raised.method_1019(dir.method_1021(reach)));
    }

    /**
     * Measures once how far the close-up and head-zoom approaches may run before they
     * meet a wall.
     */
    private void resolveCloseUp() {
        if (closeUpResolved) {
            return;
        }
        // Set before the level check, so a missing level is not retried and the free fractions
        // keep their 1.0 defaults.
        closeUpResolved = true;
        class_638 level = class_310.method_1551().field_1687;
        if (level == null) {
            return;
        }
        // Searched again here, because the entity may not have been loaded, or may have been
        // removed, since rolling began.
        findBeast(level);
        if (beast == null) {
            // Without the entity the cinematic films the spawn point.
            UltraBeasts.LOGGER.warn(
                "Encounter cinematic: Ultra Beast not found near {}, filming its spawn point.",
                payload.beastPos());
        }
        // A partial tick of 1.0 measures from the beast's position at the end of the tick.
        class_243 aim = beastAim(1.0F);
        closeUpFree = freeFraction(level, aim, EncounterPlan.closeUpStart(aim, viewerPos, beastSize));
        class_243 head = beastHead(1.0F);
        headFree = freeFraction(level, head, EncounterPlan.headStart(head, viewerPos, beastWidth));
    }

    /** Finds the Pokémon nearest the spawn point, unless one is already found and alive. */
    private void findBeast(class_638 level) {
        if (beast != null && !beast.method_31481()) {
            return;
        }
        class_243 spawn = payload.beastPos();
        // The box reaches BEAST_SEARCH_RADIUS along each axis, so its corners lie further than
        // that. Any PokemonEntity inside counts.
        List<PokemonEntity> found = level.method_18467(PokemonEntity.class,
            new class_238(spawn, spawn).method_1014(BEAST_SEARCH_RADIUS));
        PokemonEntity nearest = null;
        double best = Double.MAX_VALUE;
        for (PokemonEntity candidate : found) {
            double distance = candidate.method_5707(spawn);
            if (distance < best) {
                best = distance;
                nearest = candidate;
            }
        }
        this.beast = nearest;
        if (beast != null) {
            // Sizes come from the entity's bounding box.
            this.beastSize = Math.max(beast.method_17681(), beast.method_17682());
            this.beastWidth = beast.method_17681();
        }
    }

    /**
     * The share of the way from {@code from} to {@code to} that is free of walls, less the
     * margin, but never below {@link #MIN_FREE_FRACTION}.
     */
    private static double freeFraction(class_638 level, class_243 from, class_243 to) {
        class_3965 hit = clip(level, from, to);
        if (hit.method_17783() == class_239.class_240.field_1333) {
            return 1;
        }
        double length = from.method_1022(to);
        // With a length of 5, a hit at 3 gives (3 - 0.6) / 5 = 0.48. A hit at 1 gives 0.08, which
        // is raised to 0.35, so the approach may still run close to the wall.
        return Math.max(MIN_FREE_FRACTION, (from.method_1022(hit.method_17784()) - WALL_MARGIN) / length);
    }

    private static class_243 clipTowards(class_638 level, class_243 from, class_243 to) {
        class_3965 hit = clip(level, from, to);
        if (hit.method_17783() == class_239.class_240.field_1333) {
            return to;
        }
        double length = from.method_1022(to);
        // Never negative, so a wall nearer than the margin leaves the camera at from.
        double free = Math.max(0, from.method_1022(hit.method_17784()) - WALL_MARGIN);
        // A zero-length path would divide by zero; it stays at from. A length of 1.5 with a hit at
        // 1.0 gives 0.4 / 1.5, about 0.27.
        return from.method_35590(to, length < 1.0E-6 ? 0 : free / length);
    }

    private static class_3965 clip(class_638 level, class_243 from, class_243 to) {
        return level.method_17742(new class_3959(from, to,
            class_3959.class_3960.field_23142,
            class_3959.class_242.field_1348,
            class_3726.method_16194()));
    }

    // endregion

    // region Input and closing

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Space, Enter, keypad Enter and Escape wind the cinematic down; every other key is swallowed.
        if (keyCode == GLFW.GLFW_KEY_SPACE || keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER
            || keyCode == GLFW.GLFW_KEY_ESCAPE) {
            beginClose(class_156.method_658());
        }
        // Returning true for every key keeps all input away from the game while the screen is
        // open.
        return true;
    }

    @Override
    public boolean method_25422() {
        // Escape is not allowed to close the screen outright; the key handler sends it through the
        // closing fade instead.
        return false;
    }

    @Override
    public boolean method_25421() {
        // The game keeps running behind the cinematic, so the beast keeps moving and animating.
        return false;
    }

    @Override
    public void method_25393() {
        class_310 mc = class_310.method_1551();
        // Outside Ultra Space the cinematic no longer makes sense: give the view back at once.
        if (mc.field_1687 == null
            || !mc.field_1687.method_27983().equals(ModDimensions.ULTRA_SPACE_DIMENSION)) {
            // Closing the screen runs its removal, which gives the camera, the GUI option and the
            // music back.
            method_25419();
            return;
        }
        // The screen closes once the closing fade has run out.
        if (closingProgress(class_156.method_658()) >= 1) {
            method_25419();
        }
    }

    @Override
    public void method_25432() {
        giveViewBack();
        super.method_25432();
    }

    /**
     * May run twice for one screen, from open() and again from removal; hidingGui and the nulled
     * introSound make the second call change nothing but the camera stop.
     */
    private void giveViewBack() {
        EncounterCamera.stop();
        if (hidingGui) {
            class_310.method_1551().field_1690.field_1842 = previousHideGui;
            hidingGui = false;
        }
        if (introSound != null) {
            class_310.method_1551().method_1483().method_4870(introSound);
            introSound = null;
        }
    }

    // endregion

    // region Rendering

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        long now = class_156.method_658();
        advance(now);

        float closing = closingProgress(now);
        if (closing >= 0.5F) {
            // Past the midpoint the veil lifts again onto the player's own view.
            drawVeil(graphics, (1 - closing) * 2);
            return;
        }

        // Black bands top and bottom frame the view.
        int band = Math.round(field_22790 * BAND_SHARE);
        graphics.method_25294(0, 0, field_22789, band, BLACK);
        graphics.method_25294(0, field_22790 - band, field_22789, field_22790, BLACK);
        // The veil over the view, darkening towards black while closing.
        float veil = closing < 0 ? darkness(now) : closingFrom + (1 - closingFrom) * closing * 2;
        drawVeil(graphics, veil);
        // The words fade out with the close.
        float wordsAlpha = closing < 0 ? 1F : 1 - closing * 2;
        drawWords(graphics, now, band, wordsAlpha);
    }

    /** The text in the lower band: the place name during the intro, then the heading and the species name. */
    private void drawWords(class_332 graphics, long now, int band, float alpha) {
        if (rollingAt < 0) {
            return;
        }
        long t = now - rollingAt;
        int lineHeight = field_22793.field_2000;
        // The place name fades in with the veil and disappears when the intro's fade to black
        // begins. No text shows from then until 600 ms after introMs.
        if (t < introMs - SHOT_FADE_MS) {
            float fade = Math.min(1, t / (float) FADE_IN_MS);
            int top = field_22790 - band + (band - field_22793.field_2000) / 2;
            drawText(graphics, PLACE_NAME, field_22789 / 2, top, PLACE_COLOR, alpha * fade, 1);
            return;
        }
        long sinceHeading = t - introMs - HEADING_DELAY_MS;
        if (sinceHeading < 0) {
            return;
        }
        int speciesHeight = Math.round(field_22793.field_2000 * SPECIES_SCALE);
        // The heading and the species name are centred as a stack, dropped a little below centre.
        int bandTop = field_22790 - band + WORDS_DROP;
        // With a 9-pixel font and a 29-pixel band, (29 - 9 + 1 - 18) / 2 puts the stack 1 pixel
        // below bandTop.
        int top = bandTop + (band - lineHeight - LINE_GAP - speciesHeight) / 2;
        drawText(graphics, ENCOUNTER_HEADING, field_22789 / 2, top, HEADING_COLOR,
            alpha * Math.min(1, sinceHeading / (float) WORDS_FADE_MS), 1);

        long sinceName = t - cryAtMs - NAME_DELAY_MS;
        if (sinceName >= 0) {
            drawText(graphics, speciesName, field_22789 / 2, top + field_22793.field_2000 + LINE_GAP,
                SPECIES_COLOR, alpha * Math.min(1, sinceName / (float) WORDS_FADE_MS), SPECIES_SCALE);
        }
    }

    /** Draws text centred on {@code centreX} at {@code alpha} and {@code scale}. */
    private void drawText(class_332 graphics, class_2561 text, int centreX, int top,
                          int rgb, float alpha, float scale) {
        int a = Math.round(Math.max(0, Math.min(1, alpha)) * 255);
        // Strokes below alpha 5 are skipped entirely.
        if (a < MIN_TEXT_ALPHA) {
            return;
        }
        graphics.method_51448().method_22903();
        // Translate first, then scale, so the centre and top stay put while the text grows.
        graphics.method_51448().method_46416(centreX, top, 0);
        graphics.method_51448().method_22905(scale, scale, 1);
        // The colours carry no alpha of their own. A fade of 128 on the heading gives 0x80D8D8D8.
        graphics.method_27534(field_22793, text, 0, 0, (a << 24) | rgb);
        graphics.method_51448().method_22909();
    }

    private void drawVeil(class_332 graphics, float darkness) {
        int alpha = Math.round(Math.max(0, Math.min(1, darkness)) * 255);
        // A fully lifted veil draws nothing at all.
        if (alpha > 0) {
            graphics.method_25294(0, 0, field_22789, field_22790, alpha << 24);
        }
    }

    // endregion
}
