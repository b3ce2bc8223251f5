// Stand-in for Minecraft's StateManager (class_2689): every combination of a block's property values.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689<O, S> {
    final List<class_2769<?>> properties;
    final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    final List<class_2680> all = new ArrayList<>();

    class_2689(class_2248 block, List<class_2769<?>> properties) {
        this.properties = properties;
        build(block, 0, new LinkedHashMap<>());
    }

    private void build(class_2248 block, int i, Map<class_2769<?>, Comparable<?>> values) {
        if (i == properties.size()) {
            class_2680 s = new class_2680(block, Map.copyOf(values), this);
            states.put(s.values, s);
            all.add(s);
            return;
        }
        for (Comparable<?> v : properties.get(i).method_11898()) {
            values.put(properties.get(i), v);
            build(block, i + 1, values);
        }
    }

    public List<class_2680> method_11662() { return all; }

    public static class class_2690<O, S> {
        final List<class_2769<?>> properties = new ArrayList<>();

        /**
         * Adds without checks; the game's builder throws on a property whose name is already added
         * or is not valid.
         */
        public class_2690<O, S> method_11667(class_2769<?>... props) {
            properties.addAll(List.of(props));
            return this;
        }
    }
}
