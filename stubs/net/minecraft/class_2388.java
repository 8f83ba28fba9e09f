// Stand-in for Minecraft 1.21.1 BlockStateParticleEffect: a particle showing a block.
package net.minecraft;

public class class_2388 implements class_2394 {
    private final class_2396<class_2388> type;

    public class_2388(class_2396<class_2388> type, class_2680 state) {
        this.type = type;
    }

    @Override
    public class_2396<class_2388> method_10295() {
        return type;
    }
}
