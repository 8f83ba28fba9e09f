// Stand-in for Minecraft 1.21.1 BlockEntity.
package net.minecraft;

public abstract class class_2586 {
}
