// Stand-in for Minecraft's NbtCompound (class_2487): named tags, with the game's typed getters that read
// a missing or mistyped key as 0, false, "" or an empty compound.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> tags = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 tag) { return tags.put(key, tag); }
    public class_2520 method_10580(String key) { return tags.get(key); }
    public boolean method_10545(String key) { return tags.containsKey(key); }
    public Set<String> method_10541() { return tags.keySet(); }
    public void method_10551(String key) { tags.remove(key); }

    public void method_10569(String key, int v) { tags.put(key, new class_2497(v)); }
    public void method_10544(String key, long v) { tags.put(key, new class_2503(v)); }
    public void method_10556(String key, boolean v) { tags.put(key, new class_2481((byte) (v ? 1 : 0))); }
    public void method_10567(String key, byte v) { tags.put(key, new class_2481(v)); }
    public void method_10582(String key, String v) { tags.put(key, new class_2519(v)); }
    public void method_25927(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        tags.put(key, new class_2495(new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    public int method_10550(String key) { return tags.get(key) instanceof class_2497 t ? t.value() : (int) method_10537(key); }
    public long method_10537(String key) {
        class_2520 t = tags.get(key);
        return t instanceof class_2503 l ? l.value() : t instanceof class_2497 i ? i.value() : t instanceof class_2481 b ? b.value() : 0;
    }
    public byte method_10571(String key) { return (byte) method_10537(key); }
    public boolean method_10577(String key) { return method_10537(key) != 0; }
    public String method_10558(String key) { return tags.get(key) instanceof class_2519 s ? s.value() : ""; }
    public class_2487 method_10562(String key) { return tags.get(key) instanceof class_2487 c ? c : new class_2487(); }
    /**
     * The type argument is ignored here; the game gives an empty list unless the stored list holds
     * that element type.
     */
    public class_2499 method_10554(String key, int type) { return tags.get(key) instanceof class_2499 l ? l : new class_2499(); }
    public boolean method_25928(String key) { return tags.get(key) instanceof class_2495 a && a.value().length == 4; }
    public UUID method_25926(String key) {
        int[] a = ((class_2495) tags.get(key)).value();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    @Override public String toString() { return tags.toString(); }
}
