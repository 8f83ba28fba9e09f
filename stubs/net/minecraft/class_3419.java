// Stand-in for Minecraft 1.21.1 SoundCategory: HOSTILE and WEATHER.
package net.minecraft;

public enum class_3419 {
    field_15251,
    field_15252
}
