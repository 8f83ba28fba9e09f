/*
 * Shows client-side wormhole impact feedback from one shared instance whose fields hold the
 * current event. onArrivalStarted records the origin and the start and impact game times. onImpact
 * shows the title and spawns the ground wave, first starting a zero-length arrival if none is
 * running in the current level. cameraShake and renderOverlay are polled each frame: each takes a
 * signed tick offset from the impact and a distance-based strength, then evaluates darkening,
 * vignette, flash or shake curves. Effects run only while the recorded level is the client's
 * current one, and only renderOverlay clears the active flag.
 */
package dev.telvitor.ultrabeasts.client.fx;

import dev.telvitor.ultrabeasts.fx.WormholeFxBridge;
import dev.telvitor.ultrabeasts.fx.WormholeImpactLevers;

import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Client-side feedback for a nearby wormhole impact: darkening and vignette as the arrival builds up, then a
 * flash, title, camera shake and ground wave on impact. Everything is scaled by the viewer's distance.
 */
public final class WormholeImpactEffects implements WormholeFxBridge.Handler {

    /**
     * Each side band is drawn as this many flat strips whose alpha steps down towards the centre.
     */
    private static final int VIGNETTE_SIDE_STRIPS = 16;

    /**
     * Yaw sums a sine at this frequency and a half-weight sine at the second, so yaw stays within
     * 1.5 times the amplitude.
     */
    private static final float SHAKE_YAW_FREQUENCY = 1.9F;

    private static final float SHAKE_YAW_FREQUENCY_2 = 4.3F;

    /**
     * Pitch sums a cosine and a half-weight sine, then is scaled by the ratio, so it stays within
     * 1.05 times the amplitude.
     */
    private static final float SHAKE_PITCH_FREQUENCY = 2.3F;
    private static final float SHAKE_PITCH_FREQUENCY_2 = 5.1F;
    private static final float SHAKE_PITCH_RATIO = 0.7F;

    /** Upward speed of the dust wave. */
    private static final double GROUND_WAVE_LIFT = 0.02;

    /** Upward speed of the ground-fragment puffs. */
    private static final double GROUND_DEBRIS_LIFT = 0.25;
    /** Inner radius of the wave ring. */
    private static final double GROUND_WAVE_START_RADIUS = 0.6;

    private static final String TITLE_KEY = "title.ultrabeasts.wormhole_impact";

    /**
     * The subtitle key is the title key plus a suffix, so both share one translation prefix.
     */
    private static final String SUBTITLE_KEY = TITLE_KEY + ".subtitle";

    private static final int TRANSPARENT = 0x00000000;

    private WormholeImpactEffects() {}

    /**
     * The static per-frame hooks all read this one instance's fields.
     */
    public static final WormholeImpactEffects INSTANCE = new WormholeImpactEffects();

    @Override
    public void onArrivalStarted(class_243 origin, long startGameTime, long impactGameTime) {
        class_638 current = class_310.method_1551().field_1687;
        // Without a client level the event is dropped; a new arrival overwrites any arrival
        // already in progress.
        if (current == null) return;

        this.level = current;
        this.origin = origin;
        this.startGameTime = startGameTime;
        this.impactGameTime = impactGameTime;
        this.active = true;
    }

    @Override
    public void onImpact(class_243 origin) {
        class_310 minecraft = class_310.method_1551();
        class_638 current = minecraft.field_1687;
        if (current == null) return;

        // Impact without a preceding arrival in this level: start the clock now
        if (!this.active || this.level != current) {
            // Start and impact both equal the current game time, so the offset from impact is
            // never negative afterwards and the build-up phase is skipped.
            long now = current.method_8510();
            onArrivalStarted(origin, now, now);
        }

        // The title and ground wave are skipped entirely when the viewer is beyond the falloff
        // distance or has no position.
        float strength = strengthAt(origin);
        if (strength <= 0.0F) return;

        if (WormholeImpactLevers.IMPACT_TITLE) {
            minecraft.field_1705.method_34001(WormholeImpactLevers.TITLE_FADE_IN_TICKS, WormholeImpactLevers.TITLE_STAY_TICKS,
                    WormholeImpactLevers.TITLE_FADE_OUT_TICKS);
            minecraft.field_1705.method_34002(class_2561.method_43471(SUBTITLE_KEY));
            minecraft.field_1705.method_34004(class_2561.method_43471(TITLE_KEY));
        }

        if (WormholeImpactLevers.GROUND_WAVE) spawnGroundWave(current, origin);
    }

    /**
     * Current event state shared by the per-frame hooks; level ties the event to the level it
     * began in.
     */
    private boolean active;
    private class_638 level;
    private class_243 origin;
    private long startGameTime;
    private long impactGameTime;

    @Override
    public class_243 viewerPosition() {
        class_746 player = class_310.method_1551().field_1724;
        return player != null ? player.method_33571() : null;
    }

    private boolean isPlaying() {
        // A level change makes this false without clearing active, so effects stop rather than
        // carry into the new level.
        return this.active && this.level != null && this.level == class_310.method_1551().field_1687;
    }

    private double sinceImpact(float partialTick) {
        // Signed ticks from impact, with the frame fraction added: at game time 100, impact 110
        // and partialTick 0.5 this gives -9.5, so negative means still arriving.
        return this.level.method_8510() - this.impactGameTime + partialTick;
    }

    private int longestEnvelope() {
        // The post-impact span after which renderOverlay ends the effect. Shake length is
        // included, so cameraShake keeps running even after every overlay curve has faded.
        return Math.max(Math.max(SHAKE_DURATION_TICKS, FLASH_TICKS), Math.max(VIGNETTE_FADE_OUT_TICKS, DARKEN_FADE_OUT_TICKS));
    }

    private static final int FLASH_TICKS = WormholeImpactLevers.FLASH_TICKS;

    /** Peak camera shake amplitude, in degrees. */
    private static final float SHAKE_MAX_DEGREES = WormholeImpactLevers.SHAKE_MAX_DEGREES;

    private static final int SHAKE_DURATION_TICKS = WormholeImpactLevers.SHAKE_TICKS;

    private static final float DARKEN_MAX_ALPHA = WormholeImpactLevers.DARKEN_MAX_ALPHA;
    private static final int DARKEN_FADE_OUT_TICKS = WormholeImpactLevers.DARKEN_RELEASE_TICKS;

    private static final int VIGNETTE_FADE_IN_TICKS = WormholeImpactLevers.VIGNETTE_BUILD_TICKS;

    private static final int VIGNETTE_FADE_OUT_TICKS = WormholeImpactLevers.VIGNETTE_FADE_TICKS;

    private static final float VIGNETTE_MAX_ALPHA = WormholeImpactLevers.VIGNETTE_MAX_ALPHA;

    /** Effects are at full strength within this distance. */
    private static final double NEAR_FULL_STRENGTH_DISTANCE = WormholeImpactLevers.FULL_STRENGTH_RADIUS;

    /** Impact effects fade to nothing by this distance. */
    private static final double FALLOFF_END_DISTANCE = WormholeImpactLevers.MAX_RADIUS;

    private static final int VIGNETTE_COLOUR = WormholeImpactLevers.VIGNETTE_RGB;

    private static final int DARKEN_COLOUR = TRANSPARENT;

    private static final int FLASH_COLOUR = 0xFFFFFF;

    /** Yaw and pitch shake offsets for this frame, or null when no shake applies. */
    public static float[] cameraShake(float partialTick) {
        WormholeImpactEffects fx = INSTANCE;
        if (!WormholeImpactLevers.CAMERA_SHAKE || !fx.isPlaying()) return null;
        // Outside the shake window, whether before impact or after the shake ends, no offsets are
        // returned.
        double since = fx.sinceImpact(partialTick);
        if (since < 0.0 || since > SHAKE_DURATION_TICKS) return null;

        // The decay is quadratic. At 12.5 ticks, decay is 0.5 and amplitude is 2.5 * 0.25 = 0.625
        // degrees times strength.
        float decay = 1.0F - (float) since / SHAKE_DURATION_TICKS;
        float amplitude = SHAKE_MAX_DEGREES * fx.strengthAt(fx.origin) * decay * decay;
        // Amplitude is zero when the viewer is out of range, so null is returned instead of zero
        // offsets.
        if (amplitude <= 0.0F) return null;

        float t = (float) since;
        float yaw = amplitude * (class_3532.method_15374(t * SHAKE_YAW_FREQUENCY) + 0.5F * class_3532.method_15374(t * SHAKE_YAW_FREQUENCY_2));
        float pitch = amplitude * SHAKE_PITCH_RATIO
                * (class_3532.method_15362(t * SHAKE_PITCH_FREQUENCY) + 0.5F * class_3532.method_15374(t * SHAKE_PITCH_FREQUENCY_2));
        return new float[] {yaw, pitch};
    }

    public static void renderOverlay(class_332 graphics, float partialTick) {
        WormholeImpactEffects fx = INSTANCE;
        if (!fx.isPlaying()) return;
        double since = fx.sinceImpact(partialTick);
        float strength = fx.strengthAt(fx.origin);
        // Expiry is checked before strength, so an out-of-range viewer still ends the effect. This
        // is the only place active is cleared, so the effect ends only when the overlay is drawn.
        if (since > fx.longestEnvelope()) {
            fx.active = false;
            return;
        }
        if (strength <= 0.0F) return;

        int width = graphics.method_51421();
        int height = graphics.method_51443();

        // Layers are painted darken, then vignette, then flash, so the flash lands on top.
        float darken = fx.darkenAlpha(since, partialTick) * strength;
        if (WormholeImpactLevers.DARKEN && darken > 0.0F) graphics.method_25294(0, 0, width, height, argb(darken, DARKEN_COLOUR));

        float vignette = vignetteAlpha(since) * strength;
        if (WormholeImpactLevers.SCREEN_VIGNETTE && vignette > 0.0F) drawVignette(graphics, width, height, vignette);

        float flash = flashAlpha(since) * strength;
        if (WormholeImpactLevers.SCREEN_FLASH && flash > 0.0F) graphics.method_25294(0, 0, width, height, argb(flash, FLASH_COLOUR));
    }

    /**
     * Before impact, alpha rises with the square of arrival progress: halfway from start to impact
     * gives a quarter of the maximum. After impact it falls linearly to zero over the release
     * ticks. A zero or negative arrival span gives no darkening before impact.
     */
    private float darkenAlpha(double since, float partialTick) {
        if (since < 0.0) {
            double total = this.impactGameTime - this.startGameTime;
            if (total <= 0.0) return 0.0F;
            double elapsed = (this.level.method_8510() - this.startGameTime) + partialTick;
            double progress = class_3532.method_15350(elapsed / total, 0.0, 1.0);
            return (float) (DARKEN_MAX_ALPHA * progress * progress);
        } else {
            double progress = 1.0 - since / DARKEN_FADE_OUT_TICKS;
            return progress <= 0.0 ? 0.0F : (float) (DARKEN_MAX_ALPHA * progress);
        }
    }

    /**
     * The ramp ignores the recorded start time. It reaches half the maximum halfway through the
     * build ticks before impact, peaks at impact and then falls linearly over the fade ticks.
     * Clamping holds it at 0 outside those windows.
     */
    private static float vignetteAlpha(double since) {
        double progress;
        if (since < 0.0) {
            progress = 1.0 + since / VIGNETTE_FADE_IN_TICKS;
        } else {
            progress = 1.0 - since / VIGNETTE_FADE_OUT_TICKS;
        }
        return (float) (VIGNETTE_MAX_ALPHA * class_3532.method_15350(progress, 0.0, 1.0));
    }

    /**
     * Quadratic decay from the peak at impact: halfway through the flash ticks, frac is 0.5 and
     * alpha is a quarter of the peak.
     */
    private static float flashAlpha(double since) {
        if (since < 0.0 || since > FLASH_TICKS) return 0.0F;
        double frac = 1.0 - since / FLASH_TICKS;
        return (float) (WormholeImpactLevers.FLASH_MAX_ALPHA * frac * frac);
    }

    /** Effect strength (0..1) by viewer distance. */
    private float strengthAt(class_243 point) {
        // Linear between the two radii: a viewer halfway between them gets 0.5, and a missing
        // viewer or point gives 0.
        class_243 viewer = viewerPosition();
        if (viewer == null || point == null) return 0.0F;
        double distance = viewer.method_1022(point);
        if (distance <= NEAR_FULL_STRENGTH_DISTANCE) return 1.0F;
        if (distance >= FALLOFF_END_DISTANCE) return 0.0F;
        return (float) (1.0 - (distance - NEAR_FULL_STRENGTH_DISTANCE) / (FALLOFF_END_DISTANCE - NEAR_FULL_STRENGTH_DISTANCE));
    }

    private static void drawVignette(class_332 graphics, int width, int height, float alpha) {
        // Band depth is a fraction of the shorter screen side, with a minimum of one pixel.
        int depth = Math.max(1, Math.round(Math.min(width, height) * WormholeImpactLevers.VIGNETTE_DEPTH));
        int edge = argb(alpha, VIGNETTE_COLOUR);
        // Same colour with zero alpha
        int fade = VIGNETTE_COLOUR;

        // Top and bottom gradients take the colours in opposite order, so both are strongest at
        // the screen edge and fade inwards.
        graphics.method_25296(0, 0, width, depth, edge, fade);
        graphics.method_25296(0, height - depth, width, height, fade, edge);

        // A 64-pixel depth gives 4-pixel strips that exactly cover the band. Integer division can
        // leave the sides narrower than the band, or for depths under 16 (one-pixel strips) 16
        // pixels wide.
        int strip = Math.max(1, depth / VIGNETTE_SIDE_STRIPS);
        for (int i = 0; i < VIGNETTE_SIDE_STRIPS; i++) {
            // Strip 0 at the edge gets the full alpha; strip 15 gets a sixteenth.
            float stripAlpha = alpha * (1.0F - i / (float) VIGNETTE_SIDE_STRIPS);
            int colour = argb(stripAlpha, VIGNETTE_COLOUR);
            int x = i * strip;
            graphics.method_25294(x, 0, x + strip, height, colour);
            graphics.method_25294(width - x - strip, 0, width - x, height, colour);
        }
    }

    /**
     * A ring of dust and ground-fragment puffs expanding outward from {@code origin}.
     */
    private static void spawnGroundWave(class_638 level, class_243 origin) {
        int count = WormholeImpactLevers.GROUND_WAVE_PARTICLES;
        for (int i = 0; i < count; i++) {
            // Angles are evenly spaced around the circle with up to 0.1 radians of random jitter;
            // a count of zero or less spawns nothing.
            double angle = (2.0 * Math.PI * i / count) + level.field_9229.method_43058() * 0.1;
            double dirX = Math.cos(angle);
            double dirZ = Math.sin(angle);

            double x = origin.field_1352 + dirX * GROUND_WAVE_START_RADIUS;
            double z = origin.field_1350 + dirZ * GROUND_WAVE_START_RADIUS;

            // Find the ground at this point so the wave rides the terrain rather than a flat plane
            int surface = level.method_8624(class_2902.class_2903.field_13203, class_3532.method_15357(x), class_3532.method_15357(z));
            // Skip points where the ground lies far below the origin
            if (origin.field_1351 - surface > WormholeImpactLevers.GROUND_WAVE_MAX_DROP) continue;

            // Points where the ground is above the origin are kept. Each puff's outward speed
            // varies between 0.85 and 1.15 times the configured wave speed.
            double speed = WormholeImpactLevers.GROUND_WAVE_SPEED * (0.85 + level.field_9229.method_43058() * 0.3);
            level.method_8406(
                    class_2398.field_11204,
                    x,
                    surface + 0.1,
                    z,
                    dirX * speed,
                    GROUND_WAVE_LIFT,
                    dirZ * speed
            );

            // Fragments use the block state one below the surface height in this column. They move
            // by the unit direction itself, not by the randomised speed.
            class_2338 groundPos = new class_2338(class_3532.method_15357(x), surface - 1, class_3532.method_15357(z));
            class_2680 ground = level.method_8320(groundPos);
            if (!ground.method_26215()) {
                level.method_8406(
                        new class_2388(class_2398.field_11217, ground),
                        x,
                        surface + 0.1,
                        z,
                        dirX,
                        GROUND_DEBRIS_LIFT,
                        dirZ
                );
            }
        }
    }

    private static int argb(float alpha, int rgb) {
        // Alpha 0.5 rounds to 128, putting 0x80 in the top byte. The clamp keeps out-of-range
        // alpha within one byte, and the mask drops any alpha bits already in rgb.
        int a = class_3532.method_15340(Math.round(alpha * 255.0F), 0, 255);
        return (a << 24) | (rgb & 0x00FFFFFF);
    }
}
