// Stand-in for Minecraft 1.21.1 ChunkBuilder: sections scheduled for a rebuild are compiled on the next upload.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_846 {
    private final class_761 renderer;
    private final List<class_851> scheduled = new ArrayList<>();

    class_846(class_761 renderer) {
        this.renderer = renderer;
    }

    public void method_22761() {
        for (class_851 section : scheduled) {
            renderer.compiled.add(section.method_3670().method_10063());
        }
        scheduled.clear();
    }

    public static class class_851 {
        private final class_2338 origin;

        class_851(class_2338 origin) {
            this.origin = origin;
        }

        public class_2338 method_3670() {
            return origin;
        }

        public void method_22777(class_846 builder, class_6850 regionBuilder) {
            builder.scheduled.add(this);
        }

        /** Clears the section's dirty flag; the stand-in keeps none. */
        public void method_3662() {
        }
    }
}
