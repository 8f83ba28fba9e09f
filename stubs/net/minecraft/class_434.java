// Stand-in for Minecraft 1.21.1 DownloadingTerrainScreen: closes on the tick its readiness supplier answers true.
package net.minecraft;

import java.util.function.BooleanSupplier;

public class class_434 extends class_437 {
    private final BooleanSupplier shouldClose;

    /**
     * The reason is ignored; the game uses it to pick the background.
     */
    public class_434(BooleanSupplier shouldClose, class_9678 reason) {
        super(class_2561.method_43473());
        this.shouldClose = shouldClose;
    }

    @Override
    public void method_25393() {
        if (shouldClose.getAsBoolean()) {
            method_25419();
        }
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    public enum class_9678 {
        field_51489
    }
}
