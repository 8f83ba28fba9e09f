// Stand-in for Minecraft 1.21.1 InGameHud: the title shown on screen.
package net.minecraft;

public class class_329 {
    public class_2561 field_2016;
    public class_2561 field_2039;
    public int field_2037;
    public int field_2017;
    public int field_2036;

    public void method_34001(int fadeIn, int stay, int fadeOut) {
        field_2037 = fadeIn;
        field_2017 = stay;
        field_2036 = fadeOut;
    }

    public void method_34002(class_2561 subtitle) {
        field_2039 = subtitle;
    }

    public void method_34004(class_2561 title) {
        // Only stores it; the game also starts the title's countdown.
        field_2016 = title;
    }
}
