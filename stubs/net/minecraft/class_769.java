// Stand-in for Minecraft 1.21.1 BuiltChunkStorage: a render slot for each section within the view distance of the
// player. It implements the mod's invoker as the applied mixin makes it.
package net.minecraft;

import dev.telvitor.ultrabeasts.mixin.client.ViewAreaInvoker;

import java.util.HashMap;
import java.util.Map;

public class class_769 implements ViewAreaInvoker {
    private final class_310 client;
    private final Map<Long, class_846.class_851> slots = new HashMap<>();

    public class_769(class_310 client) {
        this.client = client;
    }

    @Override
    public class_846.class_851 ultrabeasts$getRenderSectionAt(class_2338 pos) {
        class_746 player = client.field_1724;
        if (player == null || pos.method_10264() < class_1937.BOTTOM_Y || pos.method_10264() >= 320
                || new class_1923(pos).method_24022(new class_1923(player.method_24515())) > client.field_1690.method_38521()) {
            return null;
        }
        class_2338 origin = class_4076.method_18682(pos).method_19767();
        return slots.computeIfAbsent(origin.method_10063(), key -> new class_846.class_851(origin));
    }
}
