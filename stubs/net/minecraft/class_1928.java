// Stand-in for Minecraft's GameRules (class_1928), the boolean rules the game and mod read.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_4313<class_4310> field_19393 = new class_4313<>("doEntityDrops");
    public static final class_4313<class_4310> field_19392 = new class_4313<>("doTileDrops");
    private final Map<String, Boolean> values = new HashMap<>();

    public boolean method_8355(class_4313<class_4310> key) { return values.getOrDefault(key.name(), true); }
    public void set(class_4313<class_4310> key, boolean value) { values.put(key.name(), value); }

    /** GameRules.Key. */
    public record class_4313<T>(String name) {}

    /** GameRules.BooleanRule. */
    public static final class class_4310 {}
}
