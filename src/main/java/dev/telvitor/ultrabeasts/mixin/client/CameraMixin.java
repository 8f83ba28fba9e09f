package dev.telvitor.ultrabeasts.mixin.client;

import dev.telvitor.ultrabeasts.client.cinematic.EncounterCamera;
import dev.telvitor.ultrabeasts.client.fx.WormholeImpactEffects;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Camera hook for the encounter camera and the wormhole impact shake.
 *
 * <p>{@code require = 0}: if the target {@code setup} is missing, the mixin is skipped instead of
 * crashing the game.
 */
@Mixin(class_4184.class)
public abstract class CameraMixin {

    @Shadow
    protected abstract void method_19322(class_243 position);
    @Shadow
    protected abstract void method_19325(float yaw, float pitch);

    /**
     * Hooks the end of {@code setup}:
     * <ul>
     *   <li>While the encounter camera runs, it sets the view angle and the position.</li>
     *   <li>Otherwise an active impact shake is added to the view angle.</li>
     * </ul>
     */
    @Inject(method = "setup", at = @At("TAIL"), require = 0)
    private void ultrabeasts$encounterShot(class_1922 level, class_1297 entity, boolean detached, boolean thirdPersonReverse, float partialTick, CallbackInfo ci) {
        // A running encounter shot takes over the camera completely, so the impact shake is
        // skipped for that frame.
        EncounterCamera.Frame frame = EncounterCamera.frame(partialTick);
        if (frame != null) {
            // Angle first, then position.
            method_19325(frame.yaw(), frame.pitch());
            method_19322(frame.position());
            // Returning here keeps the shake from being added on top of the scripted angle.
            return;
        }
        // A null result means no shake is active. The first element is added to the yaw and the
        // second to the pitch.
        float[] shake = WormholeImpactEffects.cameraShake(partialTick);
        if (shake != null) {
            // Add the shake to the current view angle.
            class_4184 self = (class_4184) (Object) this;
            // Builds on the angle that setup applied this frame, so the offset applies per frame
            // and does not pile up.
            method_19325(self.method_19330() + shake[0], self.method_19329() + shake[1]);
        }
    }
}
