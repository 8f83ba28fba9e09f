// Stand-in for Minecraft 1.21.1 AdvancementProgress: the criteria obtained.
package net.minecraft;

import java.util.Set;

public class class_167 {
    private final Set<String> obtained;

    class_167(Set<String> obtained) {
        this.obtained = obtained;
    }

    public Iterable<String> method_734() {
        return obtained;
    }
}
