// Stand-in for Minecraft's EnumProperty (class_2754).
package net.minecraft;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    protected class_2754(String name, List<T> values) { super(name, values); }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, Arrays.asList(type.getEnumConstants()));
    }

    static <T extends Enum<T> & class_3542> List<T> filter(Class<T> type, Predicate<T> filter) {
        return Arrays.stream(type.getEnumConstants()).filter(filter).toList();
    }
}
