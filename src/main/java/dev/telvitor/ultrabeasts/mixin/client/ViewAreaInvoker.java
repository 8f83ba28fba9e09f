package dev.telvitor.ultrabeasts.mixin.client;

import net.minecraft.class_2338;
import net.minecraft.class_769;
import net.minecraft.class_846;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Resolve the render section under a position through vanilla's own lookup.
 */
@Mixin(class_769.class)
public interface ViewAreaInvoker {
    /**
     * Calls vanilla's own method, so the section lookup stays identical to vanilla's. The name
     * must resolve or the mixin fails to apply.
     */
    @Invoker("getRenderSectionAt")
    class_846.class_851 ultrabeasts$getRenderSectionAt(class_2338 pos);
}
