// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and its data components, saved to NBT
// through the components' codecs.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) { this(item == null ? null : item.method_8389(), count, new LinkedHashMap<>()); }

    private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { if (this != field_8037) this.count = count; }
    public void method_7933(int n) { method_7939(count + n); }
    public void method_7934(int n) { method_7939(count - n); }
    public int method_7914() { return method_7909().maxCount; }
    public boolean method_7946() { return method_7914() > 1; }

    public void method_57008(int n, @Nullable class_1309 entity) {
        if (!(entity instanceof class_1657 p && p.method_31549().field_7477)) method_7934(n);
    }

    public class_1799 method_7972() { return method_7960() ? field_8037 : new class_1799(item, count, new LinkedHashMap<>(components)); }
    public class_1799 method_46651(int n) {
        if (method_7960()) return field_8037;
        class_1799 c = method_7972();
        c.method_7939(n);
        return c;
    }
    public class_1799 method_7971(int n) {
        int taken = Math.min(n, method_7947());
        class_1799 c = method_46651(taken);
        method_7934(taken);
        return c;
    }

    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public boolean method_31573(class_6862<class_1792> tag) { return class_7923.field_41178.isIn(method_7909(), tag); }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (!a.method_31574(b.method_7909())) return false;
        return a.method_7960() && b.method_7960() || a.components.equals(b.components);
    }

    public static boolean method_7973(class_1799 a, class_1799 b) { return a.method_7947() == b.method_7947() && method_31577(a, b); }

    @SuppressWarnings("unchecked")
    @Nullable public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }
    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T v = method_57824(type);
        return v != null ? v : fallback;
    }
    public boolean method_57826(class_9331<?> type) { return components.containsKey(type); }
    @SuppressWarnings("unchecked")
    @Nullable public <T> T method_57379(class_9331<? super T> type, @Nullable T value) {
        if (this == field_8037) return null;
        return value == null ? (T) components.remove(type) : (T) components.put(type, value);
    }
    @SuppressWarnings("unchecked")
    @Nullable public <T> T method_57381(class_9331<? extends T> type) { return (T) components.remove(type); }

    public class_2561 method_7964() {
        class_2561 name = method_57824(class_9334.field_49631);
        return name != null ? name : class_2561.method_43471(translationKey());
    }

    private String translationKey() {
        class_2960 id = class_7923.field_41178.method_10221(method_7909());
        return (method_7909() instanceof class_1747 ? "block." : "item.") + id.ns() + "." + id.path();
    }

    /** The item's bar and tooltip as the game shows them. */
    public java.util.List<class_2561> method_7950(class_1792.class_9635 ctx, @Nullable class_1657 player, class_1836 type) {
        // Gives only the name and the item's own lines, and ignores the player; Minecraft also
        // adds component lines such as enchantments and, for advanced tooltips, the item id.
        java.util.List<class_2561> lines = new java.util.ArrayList<>();
        lines.add(method_7964());
        method_7909().method_7851(this, ctx, lines, type);
        return lines;
    }

    /** Saves id, count and every component that has a codec. */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        if (method_7960()) throw new IllegalStateException("Cannot encode empty ItemStack");
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        class_2487 comps = new class_2487();
        components.forEach((type, value) -> encode(comps, type, value));
        if (!comps.method_10541().isEmpty()) nbt.method_10566("components", comps);
        return nbt;
    }

    @SuppressWarnings("unchecked")
    private static <T> void encode(class_2487 out, class_9331<T> type, Object value) {
        if (type.codec != null) out.method_10566(class_7923.field_49658.method_10221(type).toString(), type.codec.encode((T) value));
    }

    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(nbt.method_10558("id")));
        class_1799 stack = new class_1799(item, nbt.method_10545("count") ? nbt.method_10550("count") : 1);
        class_2487 comps = nbt.method_10562("components");
        for (String key : comps.method_10541()) {
            class_9331<?> type = class_7923.field_49658.method_10223(class_2960.method_60654(key));
            if (type != null) decode(stack, type, comps.method_10580(key));
        }
        return stack;
    }

    private static <T> void decode(class_1799 stack, class_9331<T> type, class_2520 tag) {
        stack.method_57379(type, type.codec.decode(tag));
    }

    /**
     * Appends the components when any are set, which Minecraft's toString does not.
     */
    @Override public String toString() { return method_7947() + " " + method_7909() + (components.isEmpty() ? "" : " " + components); }
    /**
     * Hashes item and count while equals stays identity, unlike Minecraft's ItemStack, which keeps
     * Object's hash.
     */
    @Override public int hashCode() { return Objects.hash(item, count); }
}
