// Stand-in for Minecraft 1.21.1 BlockHitResult: a block hit, or a miss at the ray's end.
package net.minecraft;

public class class_3965 extends class_239 {
    private final boolean missed;

    public class_3965(class_243 hit, boolean missed) {
        super(hit);
        this.missed = missed;
    }

    @Override
    public class_239.class_240 method_17783() {
        return missed ? class_239.class_240.field_1333 : class_239.class_240.field_1332;
    }
}
