// Stand-in for Minecraft 1.21.1 PlayerEntity: a player touches the entities its box meets, as the game's movement tick does.
package net.minecraft;

import java.util.ArrayList;

public abstract class class_1657 extends class_1309 {
    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_238 reach = method_5829().method_1014(1.0);
        for (class_1297 entity : new ArrayList<>(method_37908().entities)) {
            if (entity != this && !entity.method_31481() && entity.method_5829().method_994(reach)) {
                entity.method_5694(this);
            }
        }
    }
}
