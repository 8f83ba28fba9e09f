// Stand-in for Minecraft 1.21.1 PlayerAdvancementTracker: the criteria a player has been granted.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class class_2985 {
    private final Map<class_2960, Set<String>> obtained = new HashMap<>();

    /** False for a criterion the advancement does not declare, or one already granted. */
    public boolean method_12878(class_8779 advancement, String criterion) {
        return advancement.comp_1920().comp_1913().contains(criterion)
                && obtained.computeIfAbsent(advancement.comp_1919(), id -> new LinkedHashSet<>()).add(criterion);
    }

    public class_167 method_12882(class_8779 advancement) {
        return new class_167(obtained.getOrDefault(advancement.comp_1919(), Set.of()));
    }
}
