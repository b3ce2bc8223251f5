// Stand-in for Minecraft's StatusEffectInstance (class_1293).
package net.minecraft;

public final class class_1293 {
    private final class_6880<class_1291> effect;
    int duration;

    public class_1293(class_6880<class_1291> effect, int duration) {
        this.effect = effect;
        this.duration = duration;
    }

    public class_6880<class_1291> effect() { return effect; }
    public int method_5584() { return duration; }
}
