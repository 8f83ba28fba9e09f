// Stand-in for Minecraft 1.21.1 WorldRenderer: the section grid and which sections are compiled. It implements the
// mod's accessor as the applied mixin makes it.
package net.minecraft;

import dev.telvitor.ultrabeasts.mixin.client.LevelRendererAccessor;

import java.util.HashSet;
import java.util.Set;

public class class_761 implements LevelRendererAccessor {
    final Set<Long> compiled = new HashSet<>();
    private final class_846 chunkBuilder = new class_846(this);
    private final class_769 viewArea;

    public class_761(class_310 client) {
        this.viewArea = new class_769(client);
    }

    @Override
    public class_769 ultrabeasts$getViewArea() {
        return viewArea;
    }

    public class_846 method_34810() {
        return chunkBuilder;
    }

    public boolean method_40050(class_2338 pos) {
        return compiled.contains(class_4076.method_18682(pos).method_19767().method_10063());
    }
}
