// Stand-in for Minecraft 1.21.1 BlockHitResult: a block hit, or a miss at the ray's end.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 pos;
    private final boolean missed;

    public class_3965(class_243 hit, class_2338 pos, boolean missed) {
        super(hit);
        this.pos = pos;
        this.missed = missed;
    }

    @Override
    public class_239.class_240 method_17783() {
        return missed ? class_239.class_240.field_1333 : class_239.class_240.field_1332;
    }

    public class_2338 method_17777() {
        return pos;
    }
}
