// Stand-in for Minecraft 1.21.1 ParticleTypes: the vanilla particle types the mod spawns.
package net.minecraft;

public final class class_2398 {
    /**
     * None of these types is put in a registry, unlike the game's, so they carry no id.
     */
    public static final class_2400 field_11204 = new class_2400(false);
    public static final class_2400 field_11207 = new class_2400(false);
    public static final class_2400 field_11214 = new class_2400(false);
    public static final class_2396<class_2388> field_11217 = new class_2396<>(false) {
    };
    public static final class_2400 field_17909 = new class_2400(false);
    public static final class_2400 field_23190 = new class_2400(false);

    private class_2398() {
    }
}
