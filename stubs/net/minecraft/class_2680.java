// Stand-in for Minecraft 1.21.1 BlockState, named by its block id.
package net.minecraft;

public final class class_2680 {
    private final class_2960 block;

    public class_2680(class_2960 block) {
        this.block = block;
    }

    public boolean method_26215() {
        return block.toString().equals("minecraft:air");
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
