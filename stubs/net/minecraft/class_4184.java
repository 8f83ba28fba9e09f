// Stand-in for Minecraft 1.21.1 Camera: follows the focused entity's eyes and rotation.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_243 field_18712 = class_243.field_1353;
    private float field_18718;
    private float field_18717;

    public void method_19321(class_1922 area, class_1297 focused, boolean thirdPerson, boolean inverseView, float tickDelta) {
        // Third-person flags are ignored; the game would move the camera back from the entity.
        method_19325(focused.method_36454(), focused.method_36455());
        method_19322(focused.method_5836(tickDelta));
    }

    protected void method_19325(float yaw, float pitch) {
        this.field_18718 = yaw;
        this.field_18717 = pitch;
    }

    protected void method_19322(class_243 pos) {
        this.field_18712 = pos;
    }

    public class_243 method_19326() { return field_18712; }
    public float method_19330() { return field_18718; }
    public float method_19329() { return field_18717; }

    public Quaternionf method_23767() {
        return new Quaternionf().rotationYXZ((float) Math.toRadians(-field_18718), (float) Math.toRadians(field_18717), 0.0F);
    }
}
