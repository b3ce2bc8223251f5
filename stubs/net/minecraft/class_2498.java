// Stand-in for Minecraft's BlockSoundGroup (class_2498).
package net.minecraft;

/**
 * Only the place sound is kept; the game's group also has break, step, hit and fall sounds, volume
 * and pitch.
 */
public record class_2498(class_3414 place) {
    public static final class_2498 field_11533 = of("metal"), field_11544 = of("stone"),
            field_11543 = of("wool"), field_11547 = of("grass");

    private static class_2498 of(String name) { return new class_2498(class_3414.method_47908(class_2960.method_60656("block." + name + ".place"))); }

    public class_3414 method_10598() { return place; }
}
