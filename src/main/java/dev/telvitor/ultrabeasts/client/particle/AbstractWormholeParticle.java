/*
 * Base for particles that spiral into a destination point. The constructor fixes the destination,
 * a vortex axis, and the start offset split into an along-axis part and a perpendicular part. Each
 * tick rebuilds the position from those fixed parts and the age fraction, instead of integrating
 * velocity. The same fraction drives the colour sequence, a sine-shaped value and the size, and
 * the render-size override also shrinks the sprite near the camera. Subclasses supply the sprite
 * set and the z offset for the collapse point.
 */
package dev.telvitor.ultrabeasts.client.particle;

import dev.telvitor.ultrabeasts.entity.AbstractPortalEntity;
import dev.telvitor.ultrabeasts.entity.PortalSwirl;

import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_765;

public abstract class AbstractWormholeParticle extends class_4003 {

    /** Speeds below this mean "no velocity data was sent". */
    private static final double NO_TARGET_EPSILON = 1.0E-4;
    /**
     * Half-width of the cube searched for a portal entity when no destination was sent.
     */
    private static final double PORTAL_SEARCH_RADIUS = 5.0;
    /** Random spread added to each particle's starting offset along the vortex axis. */
    private static final double START_AXIAL_JITTER = 0.5;
    /**
     * Lifetime is 25 to 44 ticks, since the spread is an exclusive random bound.
     */
    private static final int MIN_LIFETIME = 25;
    private static final int LIFETIME_SPREAD = 20;
    /** Base sprite size before the end-of-life shrink. */
    private static final float BASE_QUAD_SIZE = 0.4F;

    /**
     * Sprites keep full size beyond this camera distance and vanish at NEAR_VANISH or closer; a
     * distance of 2 gives half size.
     */
    private static final double NEAR_FULL_SIZE = 3.0;
    private static final double NEAR_VANISH = 1.0;

    /** Colour phase breakpoints as fractions of the lifetime: pink, lilac, azure, then towards white. */
    private static final float PINK_UNTIL = 0.08F;
    private static final float LILAC_UNTIL = 0.15F;
    private static final float AZURE_UNTIL = 0.22F;

    private final double destX;
    private final double destY;
    private final double destZ;

    /** Vortex axis, and the starting offset from the core along it. */
    private final double axisX;

    private final double axisY;
    private final double axisZ;
    private final double startAxial;

    /** Start offset perpendicular to the axis; it shrinks to the core over the lifetime. */
    private final double radialX;

    private final double radialY;
    private final double radialZ;

    protected AbstractWormholeParticle(
            class_638 level,
            double x, double y, double z,
            double vx, double vy, double vz,
            class_4002 spriteSet,
            double zCollapseOffset
    ) {
        super(level, x, y, z, 0, 0, 0);

        // The velocity arguments carry destination coordinates. Only x and y are tested, so a
        // destination whose x and y are both near zero counts as absent.
        boolean hasTarget = Math.abs(vx) > NO_TARGET_EPSILON || Math.abs(vy) > NO_TARGET_EPSILON;

        if (hasTarget) {
            this.destX = vx;
            this.destY = vy;
            this.destZ = vz;
        } else {
            class_238 area = new class_238(
                    x - PORTAL_SEARCH_RADIUS, y - PORTAL_SEARCH_RADIUS, z - PORTAL_SEARCH_RADIUS,
                    x + PORTAL_SEARCH_RADIUS, y + PORTAL_SEARCH_RADIUS, z + PORTAL_SEARCH_RADIUS
            );
            // The first portal entity found in the cube is used. Without one, the particle
            // collapses towards its own spawn point shifted along z.
            class_1297 host = level.method_8390(AbstractPortalEntity.class, area, entity -> true)
                    .stream().findFirst().orElse(null);

            if (host != null) {
                this.destX = host.method_23317();
                this.destY = host.method_23318();
                this.destZ = host.method_23321() + zCollapseOffset;
            } else {
                this.destX = x; this.destY = y; this.destZ = z + zCollapseOffset;
            }
        }

        // Start pink.
        this.field_3861 = 1.0F;
        this.field_3842 = 0.8F;
        this.field_3859 = 0.9F;

        // The pending axis is read only for targeted spawns; all others use the default axis.
        class_243 axis = hasTarget ? PortalSwirl.pendingAxis() : PortalSwirl.DEFAULT_AXIS;
        this.axisX = axis.field_1352;
        this.axisY = axis.field_1351;
        this.axisZ = axis.field_1350;

        // Split the start-to-core offset into an along-axis part and a perpendicular part.
        double ox = x - this.destX, oy = y - this.destY, oz = z - this.destZ;
        double along = ox * axisX + oy * axisY + oz * axisZ;
        this.radialX = ox - axisX * along;
        this.radialY = oy - axisY * along;
        this.radialZ = oz - axisZ * along;
        // Only the along-axis part is jittered, by a uniform amount in [-0.25, 0.25); the
        // perpendicular offset stays exact.
        this.startAxial = along + ((level.field_9229.method_43058() * START_AXIAL_JITTER) - START_AXIAL_JITTER * 0.5);

        this.field_3847 = MIN_LIFETIME + level.field_9229.method_43048(LIFETIME_SPREAD);
        this.method_18140(spriteSet);

        // No gravity: the position is set explicitly each tick.
        this.field_3844 = 0.0F;
    }

    @Override
    public void method_3070() {
        // The previous position is saved before moving, so render interpolation spans this tick's
        // step.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // Age is compared before it is incremented, so the last computed tick has t = 1, which
        // places the particle on the destination before it is removed on the following tick.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }

        float t = (float) this.field_3866 / this.field_3847;
        double axial = this.startAxial * (1.0 - t);
        // The along-axis offset shrinks linearly and the perpendicular one cubically, so at t =
        // 0.5 they are at 1/2 and 1/8 of their start values. The particle closes on the axis
        // early, then slides along it.
        double swirl = Math.pow(1.0 - t, 3.0);
        this.field_3874 = this.destX + axisX * axial + radialX * swirl;
        this.field_3854 = this.destY + axisY * axial + radialY * swirl;
        this.field_3871 = this.destZ + axisZ * axial + radialZ * swirl;

        if (t < PINK_UNTIL) {
            this.field_3861 = 1.0F; this.field_3842 = 0.8F; this.field_3859 = 0.9F;
        } else if (t < LILAC_UNTIL) {
            float local = (t - PINK_UNTIL) / (LILAC_UNTIL - PINK_UNTIL);
            this.field_3861 = lerp(local, 1.0F, 0.8F);
            this.field_3842 = lerp(local, 0.8F, 0.7F);
            this.field_3859 = lerp(local, 0.9F, 1.0F);
        } else if (t < AZURE_UNTIL) {
            float local = (t - LILAC_UNTIL) / (AZURE_UNTIL - LILAC_UNTIL);
            this.field_3861 = lerp(local, 0.8F, 0.6F);
            this.field_3842 = lerp(local, 0.7F, 0.85F);
            this.field_3859 = lerp(local, 1.0F, 1.0F);
        } else {
            // Whitening finishes halfway through this final phase because local is doubled and
            // capped at 1; blue stays at 1 throughout.
            float local = (t - AZURE_UNTIL) / (1.0F - AZURE_UNTIL);
            this.field_3861 = lerp(Math.min(local * 2.0F, 1.0F), 0.6F, 1.0F);
            this.field_3842 = lerp(Math.min(local * 2.0F, 1.0F), 0.85F, 1.0F);
            this.field_3859 = 1.0F;
        }

        // Flare at the midpoint, dimming as the core is reached.
        this.field_3841 = (float) Math.sin(Math.PI * t);
        // The sine value is 0 at spawn, 1 at t = 0.5 and 0 at t = 1, while the size falls from
        // 0.44 to 0.04.
        this.field_17867 = BASE_QUAD_SIZE * (1.1F - t);
    }

    @Override
    public float method_18132(float partialTick) {
        class_243 cam = class_310.method_1551().field_1773.method_19418().method_19326();
        double px = this.field_3858 + (this.field_3874 - this.field_3858) * partialTick;
        double py = this.field_3838 + (this.field_3854 - this.field_3838) * partialTick;
        double pz = this.field_3856 + (this.field_3871 - this.field_3856) * partialTick;
        // Distance is measured to the interpolated position, so the shrink follows the drawn
        // sprite between ticks.
        double distance = Math.sqrt(cam.method_1028(px, py, pz));
        if (distance >= NEAR_FULL_SIZE) return this.field_17867;

        // Shrink to nothing as the camera gets close
        double f = Math.max(0.0, (distance - NEAR_VANISH) / (NEAR_FULL_SIZE - NEAR_VANISH));
        return (float) (field_17867 * f);
    }

    private float lerp(float t, float a, float b) { return a + t * (b - a); }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    /**
     * Returns one constant for every position, so brightness does not follow the surrounding
     * light.
     */
    @Override
    public int method_3068(float partialTick) { return class_765.field_32767; }
}
