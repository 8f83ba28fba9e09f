// Stand-in for Minecraft 1.21.1 AdvancementProgress: done once every criterion is obtained.
package net.minecraft;

import java.util.Set;

public class class_167 {
    private final class_8779 advancement;
    private final Set<String> obtained;

    class_167(class_8779 advancement, Set<String> obtained) {
        this.advancement = advancement;
        this.obtained = obtained;
    }

    public boolean method_740() {
        return obtained.containsAll(advancement.comp_1920().comp_1913());
    }

    public Iterable<String> method_734() {
        return obtained;
    }
}
