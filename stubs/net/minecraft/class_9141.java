// Stand-in for Minecraft 1.21.1 PacketDecoder.
package net.minecraft;

@FunctionalInterface
public interface class_9141<B, T> {
    T decode(B buf);
}
