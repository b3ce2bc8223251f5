// Stand-in for Minecraft's SoundInstance (class_1113): a sound the client plays.
package net.minecraft;

public interface class_1113 {
    static class_5819 method_43221() { return class_5819.method_43047(); }

    class_2960 method_4775();
    class_3419 method_4774();
}
