// Stand-in for Minecraft's BlockState (class_2680): a block with one value for each of its properties.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    final Map<class_2769<?>, Comparable<?>> values;
    private final class_2689<?, ?> manager;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values, class_2689<?, ?> manager) {
        this.block = block;
        this.values = values;
        this.manager = manager;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property) || !property.method_11898().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
        }
        Map<class_2769<?>, Comparable<?>> key = new HashMap<>(values);
        key.put(property, value);
        return manager.states.get(Map.copyOf(key));
    }

    public boolean method_28498(class_2769<?> property) { return values.containsKey(property); }
    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 b) { return block == b; }
    public boolean method_26164(class_6862<class_2248> tag) { return class_7923.field_41175.isIn(block, tag); }
    public boolean method_26215() { return block.settings.air; }
    public boolean method_45474() { return block.settings.replaceable; }
    public boolean method_50011() { return block.settings.burnable; }
    public boolean method_31709() { return block instanceof class_2343; }
    public float method_26214(class_1922 world, class_2338 pos) { return block.settings.hardness; }

    /**
     * A face counts here only when one box covers it; the game compares the whole shape's face, so
     * two half boxes that cover it together count there but not here.
     */
    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {
        return block.method_9549(this, world, pos, class_3726.method_16194()).fullFace(side);
    }

    public class_265 method_26220(class_1922 world, class_2338 pos) {
        return block.method_9549(this, world, pos, class_3726.method_16194());
    }

    public class_265 method_26218(class_1922 world, class_2338 pos) {
        return block.method_9530(this, world, pos, class_3726.method_16194());
    }

    @Override public String toString() { return class_7923.field_41175.method_10221(block) + "" + values; }
}
