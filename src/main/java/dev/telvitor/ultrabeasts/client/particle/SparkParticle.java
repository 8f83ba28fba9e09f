/*
 * A spinning sprite particle with a fixed 40-tick lifetime and 0.5 size. It gets a random start
 * angle and a fixed spin rate, and the angle advances after each base tick.
 */
package dev.telvitor.ultrabeasts.client.particle;

import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;

public class SparkParticle extends class_4003 {

    private static final int LIFETIME = 40;
    private static final float QUAD_SIZE = 0.5F;
    private static final float MAX_SPIN = 0.1F;
    private final float angularVelocity;

    public SparkParticle(class_638 level, double x, double y, double z, class_4002 spriteSet) {
        super(level, x, y, z, 0, 0, 0);

        this.field_3847 = LIFETIME;
        this.field_17867 = QUAD_SIZE;

        this.method_18140(spriteSet);

        this.field_3839 = (float) (level.field_9229.method_43058() * Math.PI * 2.0);
        // The previous angle matches the start, so the first frame does not interpolate from an
        // unrelated value.
        this.field_3857 = this.field_3839;

        // Spin is uniform in [-0.05, 0.05) radians per tick.
        this.angularVelocity = (float) (level.field_9229.method_43058() - 0.5) * MAX_SPIN;
    }

    @Override
    public void method_3070() {
        this.field_3857 = this.field_3839;
        super.method_3070();
        this.field_3839 += this.angularVelocity;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }
}
