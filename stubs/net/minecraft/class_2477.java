// Stand-in for Minecraft's Language (class_2477): English strings from assets/<ns>/lang/en_us.json.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class class_2477 {
    private static final Map<String, String> STRINGS = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();

    static {
        STRINGS.put("container.inventory", "Inventory");
        STRINGS.put("container.chest", "Chest");
    }

    /** The English string for a key, or the key itself; each part of the key may name the namespace. */
    public static synchronized String get(String key) {
        for (String ns : key.split("\\.")) {
            if (LOADED.add(ns)) load(ns);
        }
        return STRINGS.getOrDefault(key, key);
    }

    private static void load(String ns) {
        try (InputStream in = class_2477.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
            if (in == null) return;
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> STRINGS.put(e.getKey(), e.getValue().getAsString()));
        } catch (Exception e) {
            throw new IllegalStateException("Bad language file for " + ns, e);
        }
    }

    private class_2477() {}
}
