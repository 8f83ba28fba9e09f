// Stand-in for Minecraft 1.21.1 DrawContext: keeps what is drawn, for the host to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** Each fill as {x1, y1, x2, y2, argb}; a gradient keeps its top colour. */
    public final List<int[]> fills = new ArrayList<>();
    public final List<class_2561> texts = new ArrayList<>();
    private final class_4587 matrices = new class_4587();
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }
    public int method_51443() { return height; }
    public class_4587 method_51448() { return matrices; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[] {x1, y1, x2, y2, color});
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        fills.add(new int[] {x1, y1, x2, y2, colorStart});
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        texts.add(text);
    }
}
