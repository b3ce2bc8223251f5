// Stand-in for Minecraft's Registry (class_2378): ids to values both ways, in registration order, with a
// default value for unknown ids where the game has one (air for blocks and items), and tags read from
// data/<ns>/tags/<registry>/<name>.json on the class path plus tags the stand-ins fill in code.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_2378<T> implements Iterable<T> {
    private final String name;
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final Map<class_2960, Set<class_2960>> codeTags = new HashMap<>();
    private final Map<class_2960, Set<class_2960>> tags = new HashMap<>();

    public class_2378(String name, String defaultId) {
        this.name = name;
        this.defaultId = defaultId == null ? null : class_2960.method_60654(defaultId);
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate " + registry.name + " id " + id);
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return new class_6880.class_6883<>(id, method_10230(registry, id, value));
    }

    public class_2960 method_10221(T value) {
        class_2960 id = ids.get(value);
        return id != null ? id : defaultId;
    }

    public T method_10223(class_2960 id) {
        T v = byId.get(id);
        return v != null || defaultId == null ? v : byId.get(defaultId);
    }

    public boolean method_10250(class_2960 id) { return byId.containsKey(id); }

    public String name() { return name; }

    @Override public Iterator<T> iterator() { return byId.values().iterator(); }

    /** Puts values into a tag from code, as the game's own data would. */
    @SafeVarargs
    public final void addToTag(class_6862<T> tag, T... values) {
        Set<class_2960> set = codeTags.computeIfAbsent(tag.id(), k -> new HashSet<>());
        for (T v : values) set.add(method_10221(v));
        // Clearing the cache makes later isIn calls see these entries; the game instead fixes tags
        // once data loads.
        tags.clear();
    }

    public boolean isIn(T value, class_6862<T> tag) {
        class_2960 id = ids.get(value);
        return id != null && resolve(tag.id(), new HashSet<>()).contains(id);
    }

    private Set<class_2960> resolve(class_2960 tag, Set<class_2960> seen) {
        Set<class_2960> known = tags.get(tag);
        if (known != null) return known;
        Set<class_2960> out = new HashSet<>(codeTags.getOrDefault(tag, Set.of()));
        if (seen.add(tag)) {
            for (String entry : read(tag)) {
                if (entry.startsWith("#")) out.addAll(resolve(class_2960.method_60654(entry.substring(1)), seen));
                else out.add(class_2960.method_60654(entry));
            }
        }
        tags.put(tag, out);
        return out;
    }

    private List<String> read(class_2960 tag) {
        List<String> out = new ArrayList<>();
        String path = "data/" + tag.ns() + "/tags/" + name + "/" + tag.path() + ".json";
        // Only the first matching file on the class path is read, and its replace field is
        // ignored; the game merges every data pack's file for that tag.
        try (InputStream in = class_2378.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return out;
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("values")) {
                out.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad tag file " + path, e);
        }
        return out;
    }
}
