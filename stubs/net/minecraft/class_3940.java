// Stand-in for Minecraft 1.21.1 BillboardParticle: a camera-facing quad of some size.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    protected float field_17867;

    protected class_3940(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);
        this.field_17867 = 0.1F * ((float) field_3840.method_43058() * 0.5F + 0.5F) * 2.0F;
    }

    public float method_18132(float tickDelta) {
        return field_17867;
    }
}
