// Stand-in for Minecraft 1.21.1 TrackedDataHandler: the type of a synched value.
package net.minecraft;

public interface class_2941<T> {
}
