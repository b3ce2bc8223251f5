// Stand-in for Minecraft's DataTracker (class_2945): an entity's synced values, each registered with a default.
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> COUNTS = new HashMap<>();
    private final Map<class_2940<?>, Object> values;

    private class_2945(Map<class_2940<?>, Object> values) { this.values = values; }

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2941<T> handler) {
        int id = COUNTS.merge(owner, 1, Integer::sum);
        return new class_2940<>(id, handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data)) throw new IllegalArgumentException("Unregistered tracked data " + data);
        return (T) values.get(data);
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        if (!values.containsKey(data)) throw new IllegalArgumentException("Unregistered tracked data " + data);
        values.put(data, value);
    }

    /** Takes every value of another tracker of the same entity type, as a client copy receives them. */
    public void copyFrom(class_2945 other) { values.putAll(other.values); }

    /** DataTracker.Builder. */
    public static class class_9222 {
        private final Map<class_2940<?>, Object> values = new IdentityHashMap<>();

        public <T> class_9222 method_56912(class_2940<T> data, T value) { values.put(data, value); return this; }

        class_2945 build() { return new class_2945(values); }
    }
}
