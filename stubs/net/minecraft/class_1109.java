// Stand-in for Minecraft 1.21.1 PositionedSoundInstance: a sound with its pitch and volume.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_3414 sound;
    public final float pitch;
    public final float volume;

    private class_1109(class_3414 sound, float pitch, float volume) {
        this.sound = sound;
        this.pitch = pitch;
        this.volume = volume;
    }

    /**
     * Drops the game's master category and listener-relative position.
     */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, pitch, volume);
    }

    @Override
    public class_2960 method_4775() {
        return sound.method_14833();
    }
}
