// Stand-in for Minecraft 1.21.1 TrackedData: the id of one synched value.
package net.minecraft;

public record class_2940<T>(int comp_1115, class_2941<T> comp_1116) {
}
