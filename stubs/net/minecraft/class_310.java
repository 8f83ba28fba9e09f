// Stand-in for Minecraft 1.21.1 MinecraftClient: the client singleton with its level, player, screen, options,
// HUD, camera, level renderer and sound manager.
package net.minecraft;

import java.util.function.BiConsumer;

public class class_310 {
    /** The scaled window size screens are laid out in. */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_329 field_1705 = new class_329();
    public final class_757 field_1773 = new class_757();
    public final class_761 field_1769 = new class_761(this);
    private final class_1144 soundManager = new class_1144();
    /** Told of each screen change, old screen first; the host prints them. */
    public BiConsumer<class_437, class_437> screenListener = (from, to) -> {
    };

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    /** The old screen is removed before the new one is set and laid out, as in the game. */
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        if (old != null) old.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, WIDTH, HEIGHT);
        screenListener.accept(old, screen);
    }
}
