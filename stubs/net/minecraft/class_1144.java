// Stand-in for Minecraft 1.21.1 SoundManager: the sounds playing now, and every one played, for the host to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    public final List<class_1113> playing = new ArrayList<>();
    public final List<class_1113> played = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        playing.add(sound);
        played.add(sound);
    }

    public void method_4870(class_1113 sound) {
        playing.remove(sound);
    }
}
