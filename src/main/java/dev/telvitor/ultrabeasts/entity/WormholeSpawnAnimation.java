package dev.telvitor.ultrabeasts.entity;

import dev.telvitor.ultrabeasts.UltraBeasts;
import dev.telvitor.ultrabeasts.fx.WormholeFxBridge;
import dev.telvitor.ultrabeasts.fx.WormholeImpactLevers;
import dev.telvitor.ultrabeasts.registry.ModEntities;
import dev.telvitor.ultrabeasts.registry.ModParticles;
import dev.telvitor.ultrabeasts.registry.ModSounds;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

/**
 * Server-side manager + client particle renderer for the wormhole spawn
 * animation. Not a visible entity itself: it only ticks a timeline, plays
 * sounds, drives the {@link WormholeFxBridge} screen effects, renders the
 * particle swirl, and finally spawns the real {@link WormholeEntity}.
 */
public class WormholeSpawnAnimation extends class_1297 {
    // Phase timings, in ticks.
    public static final int GATHER_TICKS = 70;
    public static final int COLLAPSE_TICKS = 10;
    public static final int SETTLE_TICKS = 40;
    /**
     * Collapse starts at tick 70, impact lands at tick 80, and the real wormhole spawns at tick
     * 120.
     */
    public static final int COLLAPSE_AT = GATHER_TICKS;
    public static final int IMPACT_AT = GATHER_TICKS + COLLAPSE_TICKS;
    public static final int TOTAL_TICKS = IMPACT_AT + SETTLE_TICKS;

    public static final String BLOCK_TAG = "wormhole_animation_block";

    // ---- Sound (layered) ----
    private static final float SOUND_VOLUME = 2.0f;
    private static final float IMPACT_BOOM_PITCH = 0.6f;
    private static final float IMPACT_THUNDER_PITCH = 0.8f;

    // ---- Swirl ----
    /** Particle-swirl density during the settle phase. */
    private static final int SWIRL_PER_TICK = 18;
    /** Spiral arm radius around the core. */
    private static final double SWIRL_RADIUS = 2.0;

    private static final int IMPACT_LATE_GRACE_TICKS = 5;

    // ---- Resonance pulse ----
    /** Interval of the re-pulse sound during the gather phase. */
    private static final int RESONANCE_INTERVAL = 14;

    // ---- Suction particles toward core ----
    private static final int SUCTION_MIN_PER_TICK = 2;
    private static final int SUCTION_MAX_PER_TICK = 8;
    private static final int COLLAPSE_SUCTION_PER_TICK = 10;
    private static final double SUCTION_MIN_RADIUS = 3.0;
    private static final double SUCTION_MAX_RADIUS = 6.0;
    private static final double COLLAPSE_SUCTION_RADIUS = 2.5;

    // ---- Arrival burst ----
    private static final int BURST_SPHERE_PARTICLES = 60;
    private static final int BURST_RING_PARTICLES = 32;
    private static final double BURST_SPEED = 0.45;

    // ---- Networked start time for particle phase ----
    /**
     * Game time at which the animation started, synced so the client particle
     * renderer uses a fixed reference point instead of the server-side
     * {@code animationTick}. Set in the positioning constructor and on load.
     */
    private static final class_2940<Long> DATA_STARTED_AT =
            class_2945.method_12791(WormholeSpawnAnimation.class, class_2943.field_39965);

    // ---- Entity data ----
    private static final String NBT_TICK = "AnimationTick";
    private static final String NBT_FINAL_SPAWNED = "FinalSpawned";
    private static final String NBT_TARGET_X = "TargetX";
    private static final String NBT_TARGET_Y = "TargetY";
    private static final String NBT_TARGET_Z = "TargetZ";
    private static final String NBT_TARGET_STRUCTURE = "TargetStructure";

    private int animationTick = 0;
    private class_2338 targetPos = class_2338.field_10980;
    private boolean finalEntitySpawned = false;
    private String targetStructure;

    // ---- Transient tick state ----
    private boolean positioned;
    private boolean particlesUnavailable;
    private boolean arrivalReported;
    private boolean impactReported;
    /**
     * The swirl's spin axis, frozen at the instant of impact so the spiral is
     * stable from then on.
     */
    private class_243 swirlAxis;
    private boolean burstThrown;

    /** Overshoot amount of {@link #easeOutBack(double)}. */
    private static final double OVERSHOOT = 1.7;

    public WormholeSpawnAnimation(class_1299<? extends WormholeSpawnAnimation> entityType, class_1937 level) {
        super(entityType, level);
        this.field_5960 = true;
        this.method_5684(true);
        this.field_5985 = true;
    }

    public WormholeSpawnAnimation(class_1299<? extends WormholeSpawnAnimation> entityType, class_1937 level, class_2338 pos) {
        this(entityType, level);
        this.targetPos = pos;
        // The start time is only set here. Instances built with the two-argument constructor keep
        // 0 until a load recomputes it.
        this.field_6011.method_12778(DATA_STARTED_AT, level.method_8510());
    }

    public void setTargetStructure(String structureKey) {
        this.targetStructure = structureKey;
    }

    /**
     * The centre of a block — the point the wormhole sits at, shared by the
     * particle swirl and the final {@link WormholeEntity}.
     */
    public static class_243 centreOf(class_2338 pos) {
        return class_243.method_24955(pos);
    }

    /**
     * Animation time in ticks, interpolated for rendering. Uses a networked
     * start time (robust to client joins mid-animation) instead of reading the
     * synced {@code animationTick} so the particle boundaries stay fixed.
     */
    public float elapsed(float partialTick) {
        long startedAt = this.field_6011.method_12789(DATA_STARTED_AT);
        // A zero start time is the unset default, so the fallback is field_6012 instead of the
        // game-time difference.
        float base = (startedAt == 0L)
                ? this.field_6012
                : (float) (this.method_37908().method_8510() - startedAt);
        // Clamped so a start time ahead of the level clock never yields a negative elapsed time.
        return Math.max(0.0F, base + partialTick);
    }

    /** Stable per-animation seed for visual randomness on server and client. */
    public long visualSeed() {
        // The value is the low 64 bits of the entity UUID, so any side holding the same UUID gets
        // the same seed.
        return method_5667().getLeastSignificantBits();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() instanceof class_3218 serverLevel) {
            serverTick(serverLevel);
        } else {
            clientTick();
        }
    }

    // ------------------------------------------------------------------
    // Server
    // ------------------------------------------------------------------

    private void serverTick(class_3218 serverLevel) {
        if (finalEntitySpawned) {
            return;
        }
        // The positioned flag is not saved, so after a reload the entity snaps back onto the block
        // centre on its first tick.
        if (!positioned) {
            positioned = true;
            class_243 centre = centreOf(targetPos);
            method_5814(centre.field_1352, centre.field_1351, centre.field_1350);
        }

        this.animationTick++;

        if (this.animationTick == 1) {
            play(serverLevel, class_3417.field_14669, 0.5f);
        } else if (this.animationTick < GATHER_TICKS && this.animationTick % RESONANCE_INTERVAL == 0) {
            // Fires at ticks 14, 28, 42 and 56. Tick 70 is excluded here and handled by the next
            // branch. The float factor keeps the division fractional: the pitch goes from 0.64 at
            // tick 14 to 1.06 at tick 56.
            play(serverLevel, class_3417.field_43154, 0.5f + 0.7f * this.animationTick / GATHER_TICKS);
        } else if (this.animationTick == GATHER_TICKS) {
            play(serverLevel, class_3417.field_19344, 0.5f);
        } else if (this.animationTick == IMPACT_AT) {
            // Layered impact: a sharp spawn crack on top of thunder.
            // Both play at SOUND_VOLUME.
            play(serverLevel, ModSounds.WORMHOLE_ANIMATION_SPAWN, 1.0f);
            play(serverLevel, class_3417.field_14703, 1.4f);
        }

        // This runs alongside the branch above, so the impact tick plays four sounds in total.
        if (WormholeImpactLevers.IMPACT_SOUND && this.animationTick == IMPACT_AT) {
            playImpactSounds(serverLevel);
        }

        // Uses >= so an animation loaded with a tick already past 120 still finishes on its next
        // tick.
        if (this.animationTick >= TOTAL_TICKS) {
            spawnFinalWormhole(serverLevel);
        }
    }

    /**
     * Layered impact sound: a boom plus a thunder clap at a raised volume so
     * the strike feels heavy and grounded.
     */
    private void playImpactSounds(class_3218 serverLevel) {
        // Two layered impact hits in one tick, louder than the regular sounds.
        serverLevel.method_8396(null, targetPos, class_3417.field_38830, class_3419.field_15251,
                WormholeImpactLevers.IMPACT_SOUND_VOLUME, IMPACT_BOOM_PITCH);
        serverLevel.method_8396(null, targetPos, class_3417.field_14865, class_3419.field_15252,
                WormholeImpactLevers.IMPACT_SOUND_VOLUME, IMPACT_THUNDER_PITCH);
    }

    private void play(class_3218 serverLevel, class_3414 sound, float pitch) {
        serverLevel.method_8396(null, targetPos, sound, class_3419.field_15251, SOUND_VOLUME, pitch);
    }

    private void spawnFinalWormhole(class_3218 serverLevel) {
        // Set first so every later serverTick returns at once, even before this entity is gone.
        this.finalEntitySpawned = true;
        class_243 centre = centreOf(targetPos);
        WormholeEntity wormhole = new WormholeEntity(ModEntities.WORMHOLE, serverLevel);
        wormhole.method_5814(centre.field_1352, centre.field_1351, centre.field_1350);
        wormhole.setPlacementTime(serverLevel.method_8510());
        wormhole.setTargetStructure(this.targetStructure);
        serverLevel.method_8649(wormhole);
        // Big arrival "ding!" right when the structure appears.
        serverLevel.method_8396(null, targetPos, ModSounds.WORMHOLE_SPAWN, class_3419.field_15251,
                3.0f, 0.8f);
        // This entity is only removed after the real wormhole has been added to the level.
        method_31472();
    }

    // ------------------------------------------------------------------
    // Client
    // ------------------------------------------------------------------

    private void clientTick() {
        // Screen-space arrival/impact effects keep running even if particle
        // rendering fails for some renderer-specific reason.
        reportToImpactEffects(elapsed(0.0f));

        // Freeze the swirl axis the moment of impact, so the spiral keeps a
        // stable orientation for the whole settle.
        if (swirlAxis == null && elapsed(0.0f) >= IMPACT_AT) {
            // This runs before the particle block, so on the first settle tick the burst ring
            // already uses the frozen axis instead of PortalSwirl.DEFAULT_AXIS.
            freezeSwirlAxis();
        }

        if (particlesUnavailable) {
            return;
        }

        class_1937 level = method_37908();
        float t = elapsed(0.0f);
        double x = method_23317(), y = method_23318(), z = method_23321();

        try {
            if (t < GATHER_TICKS) {
                // Gather: ambient wisps converge as sucked particles.
                double progress = t / GATHER_TICKS;
                // Grows from 2 per tick at the start toward 8, but progress stays below 1 here, so
                // floor(progress * 6) tops out at 5 and the busiest gather tick spawns 7.
                int suctionPerTick = SUCTION_MIN_PER_TICK
                        + class_3532.method_15357(progress * (SUCTION_MAX_PER_TICK - SUCTION_MIN_PER_TICK));
                suck(level, x, y, z, suctionPerTick, SUCTION_MIN_RADIUS, SUCTION_MAX_RADIUS);
            } else if (t < IMPACT_AT) {
                // Collapse: a tight, dense swarm at a fixed radius.
                suck(level, x, y, z, COLLAPSE_SUCTION_PER_TICK, COLLAPSE_SUCTION_RADIUS, COLLAPSE_SUCTION_RADIUS);
            } else {
                // Settle: detonation burst once, then a calm swirl.
                if (!this.burstThrown) {
                    // The flag is set before spawning, so the burst is attempted at most once even
                    // if it throws.
                    this.burstThrown = true;
                    burst(level, x, y, z);
                }
                // Progress runs from 0 at tick 80 to 1 at tick 120.
                spawnSwirl(level, x, y, z, (t - IMPACT_AT) / SETTLE_TICKS);
            }
        } catch (RuntimeException e) {
            // Once a particle call throws, this instance spawns no more particles for the rest of
            // its life.
            particlesUnavailable = true;
            UltraBeasts.LOGGER.warn("Could not spawn wormhole animation particles, disabling them.", e);
        }
    }

    /**
     * Report synced animation state to this client's screen-space effects.
     * All timing is derived locally from the networked start time; a client
     * joining well after the impact skips the impact effect.
     */
    private void reportToImpactEffects(float t) {
        class_243 centre = this.method_19538();
        if (!arrivalReported) {
            arrivalReported = true;
            long start = startGameTime();
            WormholeFxBridge.arrivalStarted(centre, start, start + IMPACT_AT);
            // A client whose first report arrives more than 5 ticks after impact (t > 85) marks
            // the impact as already reported, so it never fires WormholeFxBridge.impact late.
            if (t > IMPACT_AT + IMPACT_LATE_GRACE_TICKS) {
                impactReported = true;
            }
        }
        // The impact effect fires at most once per instance, on the first client tick at or after
        // tick 80.
        if (!impactReported && t >= IMPACT_AT) {
            impactReported = true;
            WormholeFxBridge.impact(centre);
        }
    }

    private void freezeSwirlAxis() {
        class_243 centre = this.method_19538();
        this.swirlAxis = PortalSwirl.axisTowardsViewer(centre);
        PortalSwirl.remember(centre, this.swirlAxis);
    }

    private long startGameTime() {
        long startedAt = this.field_6011.method_12789(DATA_STARTED_AT);
        // With no synced start time, the start is taken as the current game time minus field_6012.
        return startedAt != 0L ? startedAt : method_37908().method_8510() - this.field_6012;
    }

    private class_243 swirlAxis() {
        return swirlAxis != null ? swirlAxis : PortalSwirl.DEFAULT_AXIS;
    }

    /** Particles flying from a random spherical shell inward to the core. */
    private void suck(class_1937 level, double x, double y, double z, int count, double minRadius, double maxRadius) {
        for (int i = 0; i < count; i++) {
            class_243 direction = randomDirection();
            double distance = minRadius + this.field_5974.method_43058() * (maxRadius - minRadius);
            // Every particle starts at the core, and the random shell offset is passed as its
            // velocity arguments.
            level.method_8406(class_2398.field_11214,
                    x, y, z,
                    direction.field_1352 * distance, direction.field_1351 * distance, direction.field_1350 * distance);
        }
    }

    /** A radial detonation at the impact moment. */
    private void burst(class_1937 level, double x, double y, double z) {
        // A wide sphere plus a ring in the swirl plane so the flash has both
        // 3D fullness and a discoid shockwave. All motions share the same
        // origin.
        for (int i = 0; i < BURST_SPHERE_PARTICLES; i++) {
            class_243 direction = randomDirection();
            // Each sphere particle gets a speed between 0.225 and 0.45, half to all of
            // BURST_SPEED.
            double speed = BURST_SPEED * (0.5 + this.field_5974.method_43058() * 0.5);
            level.method_8406(class_2398.field_23190,
                    x, y, z,
                    direction.field_1352 * speed, direction.field_1351 * speed, direction.field_1350 * speed);
        }
        // Discoid ring along the wormhole's local plane so the detonation
        // reads as projecting outward from the portal plane, not just an
        // omnidirectional fireball.
        class_243[] plane = PortalSwirl.basis(swirlAxis());
        for (int i = 0; i < BURST_RING_PARTICLES; i++) {
            // The 32 ring particles are spaced evenly, 11.25 degrees apart.
            double angle = (Math.PI * 2.0) * i / BURST_RING_PARTICLES;
            // The direction cos*plane[0] + sin*plane[1] always lies in the plane spanned by the
            // two basis vectors from the swirl axis.
            class_243 direction = plane[0].method_1021(Math.cos(angle)).method_1019(plane[1].method_1021(Math.sin(angle)));
            level.method_8406(class_2398.field_11207,
                    x, y, z,
                    direction.field_1352 * BURST_SPEED, direction.field_1351 * BURST_SPEED, direction.field_1350 * BURST_SPEED);
        }
        level.method_8406(class_2398.field_17909, x, y, z, 0.0, 0.0, 0.0);
    }

    private class_243 randomDirection() {
        // A uniform y in [-1, 1] with a uniform angle phi spreads directions evenly over the
        // sphere. It does not bunch them at the poles.
        double theta = this.field_5974.method_43058() * 2.0 - 1.0;
        double phi = this.field_5974.method_43058() * Math.PI * 2.0;
        // The horizontal radius sqrt(1 - y*y) keeps the result a unit vector.
        double sinTheta = Math.sqrt(1.0 - theta * theta);
        return new class_243(Math.cos(phi) * sinTheta, theta, Math.sin(phi) * sinTheta);
    }

    /** Gentle spiral twirl around the core that builds with {@code progress}. */
    private void spawnSwirl(class_1937 level, double x, double y, double z, double progress) {
        class_2400 portal = ModParticles.WORMHOLE;
        // If the particle is not registered, no swirl is spawned; the burst does not depend on it.
        if (portal == null) return;

        // The count is ceil(18 * progress): 0 on the first settle tick, 9 halfway, 18 at the end.
        int count = class_3532.method_15384(SWIRL_PER_TICK * class_3532.method_15350(progress, 0.0, 1.0));
        PortalSwirl.spawn(level, portal, new class_243(x, y, z), swirlAxis(), WormholeEntity.PARTICLE_RING_Z_OFFSET,
                WormholeEntity.PARTICLE_DESTINATION_Z_OFFSET, SWIRL_RADIUS, PortalSwirl.RIM_ONLY, count, this.field_5974);
    }

    // ------------------------------------------------------------------
    // Easing curves
    // ------------------------------------------------------------------

    public static double easeOut(double t) {
        double c = 1.0 - class_3532.method_15350(t, 0.0, 1.0);
        // Cubic ease-out: at t = 0.5 it returns 0.875.
        return 1.0 - c * c * c;
    }

    /** Smoothstep ease-in-out for accel/decel pairs. */
    public static double easeInOut(double t) {
        double c = class_3532.method_15350(t, 0.0, 1.0);
        // Smoothstep gives 0 at t = 0, 0.5 at t = 0.5 and 1 at t = 1.
        return c * c * (3.0 - 2.0 * c);
    }

    /** Ease-in cubic — slow at the start, accelerating toward 1. */
    public static double easeIn(double t) {
        double c = class_3532.method_15350(t, 0.0, 1.0);
        return c * c * c;
    }

    /**
     * Overshooting ease-out: rises past 1.0 and settles back, giving a
     * "settle into place" pop.
     */
    public static double easeOutBack(double t) {
        double c = class_3532.method_15350(t, 0.0, 1.0) - 1.0;
        // With c = t - 1, the curve returns 0 at t = 0 and 1 at t = 1. At t = 0.5 it gives 1.0875,
        // which is the overshoot above 1.
        return 1.0 + c * c * ((OVERSHOOT + 1.0) * c + OVERSHOOT);
    }

    // ------------------------------------------------------------------
    // Persistence
    // ------------------------------------------------------------------

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Zero means "start time not set"; elapsed() and startGameTime() both treat 0 as a signal
        // to fall back to field_6012.
        builder.method_56912(DATA_STARTED_AT, 0L);
    }

    @Override
    protected void method_5749(class_2487 tag) {
        this.animationTick = tag.method_10550(NBT_TICK);
        this.finalEntitySpawned = tag.method_10577(NBT_FINAL_SPAWNED);
        // Without TargetX, targetPos keeps its initial value.
        if (tag.method_10545(NBT_TARGET_X)) {
            this.targetPos = new class_2338(
                    tag.method_10550(NBT_TARGET_X),
                    tag.method_10550(NBT_TARGET_Y),
                    tag.method_10550(NBT_TARGET_Z));
        }
        // A missing key loads as null, and null is never written back on save.
        this.targetStructure = tag.method_10545(NBT_TARGET_STRUCTURE) ? tag.method_10558(NBT_TARGET_STRUCTURE) : null;
        // After loading, recompute the start time so a reloaded animation
        // resumes at the correct phase boundary.
        this.field_6011.method_12778(DATA_STARTED_AT, method_37908().method_8510() - this.animationTick);
    }

    @Override
    protected void method_5652(class_2487 tag) {
        tag.method_10569(NBT_TICK, this.animationTick);
        tag.method_10556(NBT_FINAL_SPAWNED, this.finalEntitySpawned);
        tag.method_10569(NBT_TARGET_X, this.targetPos.method_10263());
        tag.method_10569(NBT_TARGET_Y, this.targetPos.method_10264());
        tag.method_10569(NBT_TARGET_Z, this.targetPos.method_10260());
        if (this.targetStructure != null) {
            tag.method_10582(NBT_TARGET_STRUCTURE, this.targetStructure);
        }
    }
}
