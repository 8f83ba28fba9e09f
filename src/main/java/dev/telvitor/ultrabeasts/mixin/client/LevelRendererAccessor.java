package dev.telvitor.ultrabeasts.mixin.client;

import net.minecraft.class_761;
import net.minecraft.class_769;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Expose the level renderer's render-section grid ({@code viewArea}).
 */
@Mixin(class_761.class)
public interface LevelRendererAccessor {
    /**
     * The string names the target field. Mixin fails to apply if it does not resolve.
     */
    @Accessor("viewArea")
    class_769 ultrabeasts$getViewArea();
}
