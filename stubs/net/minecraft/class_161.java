// Stand-in for Minecraft 1.21.1 Advancement: its criteria, by name.
package net.minecraft;

import java.util.Set;

public record class_161(Set<String> comp_1913) {
}
