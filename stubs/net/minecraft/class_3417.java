// Stand-in for Minecraft 1.21.1 SoundEvents: the vanilla sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14669 = of("block.portal.trigger");
    public static final class_3414 field_14703 = of("block.beacon.activate");
    public static final class_3414 field_14865 = of("entity.lightning_bolt.thunder");
    public static final class_3414 field_14879 = of("entity.enderman.teleport");
    public static final class_3414 field_19344 = of("block.beacon.deactivate");
    public static final class_3414 field_38830 = of("entity.warden.sonic_boom");
    public static final class_3414 field_43154 = of("block.amethyst_block.resonate");

    private class_3417() {
    }

    /**
     * Unlike the game, these events are not put in the sound registry.
     */
    private static class_3414 of(String path) {
        return class_3414.method_47908(class_2960.method_60655("minecraft", path));
    }
}
