// Stand-in for Minecraft 1.21.1 TextContent: what a text holds.
package net.minecraft;

public interface class_7417 {
    class_7417 field_39004 = new class_7417() {
        @Override
        public String toString() {
            return "";
        }
    };
}
