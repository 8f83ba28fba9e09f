package dev.telvitor.ultrabeasts.client.cinematic;

import dev.telvitor.ultrabeasts.network.EncounterCinematicPayload;
import dev.telvitor.ultrabeasts.registry.ModDimensions;

import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Black screen that fades out once the arrival chunks are loaded, or after a
 * maximum hold. It does not pause the game and cannot be closed with Escape.
 */
public final class ArrivalFadeScreen extends class_437 {

    /**
     * Stays black at least this long, even if the chunks are already loaded.
     */
    private static final long HOLD_MIN_MS = 600;

    /**
     * The fade starts by this time at the latest, whether loaded or not.
     */
    private static final long HOLD_MAX_MS = 5000;

    private static final long FADE_MS = 700;

    private final class_2338 arrivalChunkProbe;
    private final long openedAt;
    /**
     * -1 while holding; from then on, the time the fade began.
     */
    private long fadingAt = -1;

    private ArrivalFadeScreen(class_2338 arrivalChunkProbe) {
        super(class_2561.method_43473());
        this.arrivalChunkProbe = arrivalChunkProbe;
        this.openedAt = class_156.method_658();
    }

    public static void open(EncounterCinematicPayload payload) {
        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 == null || minecraft.field_1687 == null
                || !minecraft.field_1687.method_27983().equals(ModDimensions.ULTRA_SPACE_DIMENSION)) {
            return; // the player left or changed dimension in the meantime: nothing to clear up
        }
        minecraft.method_1507(new ArrivalFadeScreen(class_2338.method_49638(payload.beastPos())));
    }

    @Override
    public void method_25393() {
        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1687 == null
                || !minecraft.field_1687.method_27983().equals(ModDimensions.ULTRA_SPACE_DIMENSION)) {
            method_25419(); // no longer in Ultra Space: close without fading
            return;
        }
        long now = class_156.method_658();
        if (fadingAt < 0) {
            long held = now - openedAt;
            if (held >= HOLD_MAX_MS || (held >= HOLD_MIN_MS && chunksReady(minecraft.field_1687))) {
                // fade once the chunks are loaded, or after HOLD_MAX_MS at the latest
                fadingAt = now;
            }
        } else if (now - fadingAt >= FADE_MS) {
            method_25419();
        }
    }

    /**
     * Both the chunk at the arrival point and the player's chunk must be loaded.
     */
    private boolean chunksReady(class_638 level) {
        class_746 player = class_310.method_1551().field_1724;
        return level.method_22340(arrivalChunkProbe)
                && (player == null || level.method_22340(player.method_24515()));
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Fully black while holding, then linear to clear over FADE_MS: 350 ms into the fade gives
        // 0.5, alpha 128.
        float darkness = fadingAt < 0 ? 1f 
                : 1f - Math.min(1f, (class_156.method_658() - fadingAt) / (float) FADE_MS);
        int alpha = Math.round(darkness * 255);
        // Once the fade is complete, nothing is drawn.
        if (alpha > 0) {
            // Alpha in the top byte and zero colour bits: black at that opacity.
            graphics.method_25294(0, 0, field_22789, field_22790, alpha << 24);
        }
    }

    /** No background: the black fill drawn in the render call covers the screen. */
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {}

    @Override
    public boolean method_25422() {
        // Escape does nothing; only the tick closes this screen.
        return false;
    }

    /** The world keeps ticking under the fade. */
    @Override
    public boolean method_25421() {
        return false;
    }
}
