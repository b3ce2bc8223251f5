// Stand-in for Minecraft's SoundManager (class_1144): moving sounds tick each client tick until done, others last one tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    public final List<class_1113> playing = new ArrayList<>();
    public final List<class_1113> played = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        if (sound instanceof class_1101 m && m.method_4793()) return;
        playing.add(sound);
        played.add(sound);
    }

    public boolean method_4877(class_1113 sound) { return playing.contains(sound); }

    public void method_4870(class_1113 sound) { playing.remove(sound); }

    public void method_18670() {
        playing.removeIf(s -> {
            if (!(s instanceof class_1101 m)) return true;
            if (!m.method_4793()) m.method_16896();
            return m.method_4793();
        });
    }
}
