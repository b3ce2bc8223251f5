// Stand-in for Minecraft's MutableText (class_5250).
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_5250 implements class_2561 {
    public final String key;
    private final String literal;
    public final Object[] args;
    public final List<class_124> formats = new ArrayList<>();

    class_5250(String key, String literal, Object[] args) { this.key = key; this.literal = literal; this.args = args; }

    public class_5250 method_27692(class_124 format) { formats.add(format); return this; }

    @Override public String getString() {
        if (key == null) return literal;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : a).toArray();
        try {
            return String.format(class_2477.get(key), shown);
        } catch (java.util.IllegalFormatException e) {
            // On a bad format this returns the key; the game shows the unformatted translation.
            return key;
        }
    }

    @Override public String toString() { return getString(); }
}
