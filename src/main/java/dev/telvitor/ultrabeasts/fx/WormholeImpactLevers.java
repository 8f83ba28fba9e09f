package dev.telvitor.ultrabeasts.fx;

/**
 * Master switches and tuning levers for the wormhole arrival FX — one simple, flat, public
 * {@code static final} field per effect.
 *
 * <p>Effects stay at full strength up to {@link #FULL_STRENGTH_RADIUS} and fall off to 0 at
 * {@link #MAX_RADIUS}.</p>
 */
public final class WormholeImpactLevers {

    /**
     * Not instantiable. Every lever is a compile-time constant that gets inlined into the classes
     * reading it, so changing one means recompiling those classes. The falloff band between the
     * two radii is 48 - 16 = 32 blocks wide.
     */
    private WormholeImpactLevers() {
    }

    // ===== Spatial profile ========================================================

    /** Distance (blocks) up to which the local effects stay at full strength. */
    public static final double FULL_STRENGTH_RADIUS = 16.0D;

    /** Distance (blocks) past which the effects are 0. */
    public static final double MAX_RADIUS = 48.0D;

    // ===== Camera shake ===========================================================

    public static final boolean CAMERA_SHAKE = true;
    /** Peak shake (degrees) at full strength. */
    public static final float SHAKE_MAX_DEGREES = 2.5F;
    /** Ticks for the shake to decay to zero. */
    public static final int SHAKE_TICKS = 25;

    // ===== Flash ==================================================================

    public static final boolean SCREEN_FLASH = true;
    /** Peak alpha of the screen flash at full strength. */
    public static final float FLASH_MAX_ALPHA = 0.85F;
    /** Ticks for the flash to fade out. */
    public static final int FLASH_TICKS = 12;

    // ===== Vignette ===============================================================

    public static final boolean SCREEN_VIGNETTE = true;
    /**
     * Peak vignette alpha at full strength. VIGNETTE_RGB fits in 24 bits (0xFF7AD9 < 0x1000000),
     * so it has no alpha byte of its own and this value supplies it. A full cycle lasts 30 build +
     * 50 fade = 80 ticks.
     */
    public static final float VIGNETTE_MAX_ALPHA = 0.6F;
    /** Vignette colour as RGB (the alpha is set separately). */
    public static final int VIGNETTE_RGB = 0xFF7AD9;
    /** Screen fraction each edge pushes inward at full intensity. */
    public static final float VIGNETTE_DEPTH = 0.25F;
    /** Ticks to build up to full intensity. */
    public static final int VIGNETTE_BUILD_TICKS = 30;
    /** Ticks for the release after the build. */
    public static final int VIGNETTE_FADE_TICKS = 50;

    // ===== Darken =================================================================

    public static final boolean DARKEN = true;
    /** Peak darkening alpha at full strength. */
    public static final float DARKEN_MAX_ALPHA = 0.55F;
    /** Ticks for the darkening to ease back to fully clear. */
    public static final int DARKEN_RELEASE_TICKS = 30;

    // ===== Ground wave ============================================================

    public static final boolean GROUND_WAVE = true;
    /** Particle count of the ring. */
    public static final int GROUND_WAVE_PARTICLES = 48;
    /** Expansion speed in blocks per tick. */
    public static final double GROUND_WAVE_SPEED = 0.45D;
    /** Maximum downward drop (blocks) for the ground wave. */
    public static final int GROUND_WAVE_MAX_DROP = 8;

    // ===== Title ==================================================================

    public static final boolean IMPACT_TITLE = true;
    /** Title fade in / stay / fade out, in ticks. */
    public static final int TITLE_FADE_IN_TICKS = 5;
    /**
     * The title is shown for 5 + 40 + 15 = 60 ticks in all.
     */
    public static final int TITLE_STAY_TICKS = 40;
    public static final int TITLE_FADE_OUT_TICKS = 15;

    // ===== Impact sound ===========================================================

    public static final boolean IMPACT_SOUND = true;
    /**
     * Volumes above 1.0 mainly widen how far the sound carries. With the game's usual attenuation
     * of 16 blocks per unit, this reaches about 64 blocks.
     */
    public static final float IMPACT_SOUND_VOLUME = 4.0F;
}
