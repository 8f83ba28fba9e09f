// Stand-in for Minecraft 1.21.1 TranslatableTextContent: a translation key and its arguments.
package net.minecraft;

import java.util.Arrays;

/**
 * Unlike the game's, equal key and arguments do not make two contents equal.
 */
public class class_2588 implements class_7417 {
    private final String key;
    private final Object[] args;

    public class_2588(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String method_11022() {
        return key;
    }

    public Object[] method_11023() {
        return args;
    }

    @Override
    public String toString() {
        return key + Arrays.toString(args);
    }
}
