/*
 * Holds every mod setting as a registered option with a default, plus a second map of current
 * values. The static block at the end registers the options in a fixed order. load() reads the
 * JSON5 file leniently and checks each entry through parse(). It stores the results and rewrites
 * the whole file with comments. The typed getters read the current value and fall back to the
 * registered default when none has been loaded or set, and they throw for keys that were never
 * registered.
 */
package dev.eml.industrialreborn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings of this mod. Each setting is a registered {@link Opt} with a description and a default, so the config
 * file writes itself on first run and a bad value is replaced by the default (with a warning) instead of taking the
 * game down.
 */
public final class IRConfig {
    /**
     * The .json5 name fits the file's content: write() emits // comment lines, which only the
     * lenient reader in load() accepts.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve(IndustrialReborn.MOD_ID + ".json5");
    /**
     * The insertion order is the registration order in the static block, and write() emits keys
     * and section headers in that order. Keys that share a prefix must be registered next to each
     * other, or their section header is printed again.
     */
    private static final Map<String, Opt> OPTIONS = new LinkedHashMap<>();
    /**
     * Empty until load() or set() runs; until then value() returns the registered defaults.
     */
    private static final Map<String, Object> VALUES = new LinkedHashMap<>();

    /**
     * def also serves as the type tag: parse() and the getters choose their behaviour by whether
     * it is a Boolean, Integer, Double or List. min and max are 0 for booleans and lists, where
     * they are not read.
     */
    private record Opt(String key, Object def, double min, double max, String comment) {
    }

    private IRConfig() {
    }

    private static void bool(String k, boolean d, String c) {
        OPTIONS.put(k, new Opt(k, d, 0, 0, c));
    }

    private static void integer(String k, int d, int min, int max, String c) {
        // The range is appended to the comment so it shows in the written file, e.g. the sensor
        // range comment ends in " Range 0-100000."
        OPTIONS.put(k, new Opt(k, d, min, max, c + " Range " + min + "-" + max + "."));
    }

    private static void dbl(String k, double d, double min, double max, String c) {
        // Doubles print in Java's default form, so 0.1 and 100.0 give " Range 0.1-100.0."
        OPTIONS.put(k, new Opt(k, d, min, max, c + " Range " + min + "-" + max + "."));
    }

    private static void list(String k, List<String> d, String c) {
        OPTIONS.put(k, new Opt(k, d, 0, 0, c));
    }

    private static Object value(String k) {
        Object v = VALUES.get(k);
        // A stored null counts as unset, so set(k, null) makes the getter return the default.
        if (v != null) return v;
        var o = OPTIONS.get(k);
        if (o == null) throw new IllegalArgumentException("Unknown option " + k);
        return o.def();
    }

    /**
     * Each getter casts to the type of the option's default, so asking integer() for a Double
     * option such as FOAM_HARDEN_SPEED throws ClassCastException.
     */
    public static boolean bool(String k) { return (Boolean) value(k); }
    public static int integer(String k) { return (Integer) value(k); }
    public static double dbl(String k) { return (Double) value(k); }

    @SuppressWarnings("unchecked")
    public static List<String> list(String k) { return (List<String>) value(k); }

    /** Direct override; the next load() replaces it. */
    public static void set(String k, Object v) {
        // Only the key is checked here; the stored value must match the type of the option's
        // default for the typed getter to succeed.
        if (!OPTIONS.containsKey(k)) throw new IllegalArgumentException("Unknown option " + k);
        VALUES.put(k, v);
    }

    public static void load() {
        // Starts empty, so a missing or unreadable file makes json.get() return null for every
        // key, and each option gets its default.
        JsonObject json = new JsonObject();
        if (Files.exists(FILE)) {
            try {
                JsonReader reader = new JsonReader(new StringReader(Files.readString(FILE)));
                // Lenient mode is what lets the reader skip the // comments that write() puts in
                // the file.
                reader.setLenient(true);
                // getAsJsonObject() throws if the top level is not an object; the catch below then
                // leaves json empty.
                json = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (Exception e) {
                IndustrialReborn.LOG.warn("Couldn't read {}; using defaults", FILE, e);
            }
        }
        // Every registered option gets an entry, so VALUES is complete after this loop. Keys in
        // the file that are not registered are dropped, because write() emits only registered
        // ones.
        for (var o : OPTIONS.values()) VALUES.put(o.key(), parse(o, json.get(o.key())));
        // This also runs after a failed read, so an unreadable file is replaced by one holding the
        // defaults.
        write(); // (Re)write a complete, commented file - fills in any new keys
    }

    private static Object parse(Opt o, JsonElement el) {
        if (el == null) return o.def();
        try {
            // Each branch accepts an element only if its JSON shape matches the default's type;
            // anything unmatched falls through to the warning and the default.
            if (o.def() instanceof Boolean && el.isJsonPrimitive() && el.getAsJsonPrimitive().isBoolean())
                return el.getAsBoolean();
            if (o.def() instanceof Integer && el.isJsonPrimitive() && el.getAsJsonPrimitive().isNumber()) {
                double v = el.getAsDouble();
                // Accepts whole numbers inside the range only: 64.0 becomes 64, while 64.5 or
                // 100001 for the sensor range fall back to 64.
                if (v == Math.rint(v) && v >= o.min() && v <= o.max()) return (int) v;
            }
            if (o.def() instanceof Double && el.isJsonPrimitive() && el.getAsJsonPrimitive().isNumber()) {
                double v = el.getAsDouble();
                // The bounds are inclusive: a foam speed of 0.1 is kept, and 0.05 falls back to
                // 1.0.
                if (v >= o.min() && v <= o.max()) return v;
            }
            if (o.def() instanceof List<?> && el.isJsonArray()) {
                List<String> out = new ArrayList<>();
                // getAsString() throws on a nested array or object, and the catch discards the
                // whole list. Numbers in the array are kept as their string form.
                for (JsonElement e : el.getAsJsonArray()) out.add(e.getAsString());
                return List.copyOf(out);
            }
        } catch (Exception ignored) {
        }
        // Also reached when a branch threw, since the catch above is empty.
        IndustrialReborn.LOG.warn("Config {}: '{}' is not valid; using {}", o.key(), el, o.def());
        return o.def();
    }

    private static void write() {
        StringBuilder sb = new StringBuilder("// Industrial Reborn. All settings need a server restart.\n{\n");
        String section = null;
        int count = 0;
        for (var o : OPTIONS.values()) {
            // Every key must contain a '.', or indexOf returns -1 and substring throws.
            String prefix = o.key().substring(0, o.key().indexOf('.'));
            if (!prefix.equals(section)) {
                section = prefix;
                sb.append("  // ---- ").append(prefix).append('\n');
            }
            // The comment line shows the default, and the key line below shows the current value.
            sb.append("  // ").append(o.comment()).append(" Default: ").append(render(o.def())).append('\n');
            // Reads VALUES directly, which relies on load() having filled it before calling
            // write().
            sb.append("  \"").append(o.key()).append("\": ").append(render(VALUES.get(o.key())));
            count++;
            // Entries are separated by commas, with none after the last one.
            sb.append(count < OPTIONS.size() ? ",\n\n" : "\n");
        }
        sb.append("}\n");
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, sb.toString());
        } catch (IOException e) {
            // A failed write only logs a warning; the values already loaded stay in use.
            IndustrialReborn.LOG.warn("Couldn't write {}", FILE, e);
        }
    }

    private static String render(Object v) {
        if (v instanceof List<?> list) {
            var array = new JsonArray();
            // Elements are written as strings, which matches parse() reading them back with
            // getAsString().
            list.forEach(x -> array.add(new JsonPrimitive(String.valueOf(x))));
            return array.toString();
        }
        // Booleans and numbers print as JSON literals, e.g. true or 1.0.
        return String.valueOf(v);
    }

    // ---- the options, grouped by the feature that owns them --------------------------------------------------

    // Quantum suit: IndustrialCraft 2 (1.97) behaviour
    public static final String QUANTUM_IC2 = "quantum_suit.ic2_behaviour";
    public static final String QUANTUM_REVOKE_FLIGHT = "quantum_suit.revoke_tech_reborn_flight";
    public static final String QUANTUM_ABSORB = "quantum_suit.ic2_damage_absorption";

    // Mining laser
    public static final String LASER_EXPLOSIVE = "mining_laser.explosive_mode";
    public static final String LASER_EXPLOSIVE_NEEDS_DANGERS = "mining_laser.explosive_needs_reactors_reborn_dangers";
    public static final String LASER_DROPS = "mining_laser.drop_blocks";

    // Jetpack
    public static final String JETPACK_FLIGHT_KICK = "jetpack.prevent_flight_kick";

    // Monitoring
    public static final String SENSOR_RANGE = "monitoring.sensor_range";

    // Personal safe
    public static final String SAFE_OPS = "personal.ops_can_open";

    // Dynamite
    public static final String DYNAMITE_PLACE = "dynamite.placeable";

    // Construction foam
    public static final String FOAM_HARDEN_SPEED = "foam.harden_speed";

    static {
        // The static initializers run in textual order, so OPTIONS and VALUES above already exist
        // when these registrations run.
        bool(QUANTUM_IC2, true, "Give Tech Reborn's quantum suit IndustrialCraft 2 (1.97) behaviour: helmet refills air, feeds you and cures poison; chestplate puts out fire; leggings run fast while sprinting; boots absorb falls and make a charged super-jump (jump + sprint key). No flight, night vision or dolphin's grace.");
        bool(QUANTUM_REVOKE_FLIGHT, true, "With IC2 behaviour on: take away flight that Tech Reborn's quantum chestplate granted earlier (survival players wearing it).");
        bool(QUANTUM_ABSORB, true, "With IC2 behaviour on: quantum pieces absorb damage as IC2's do (full suit: all of it) at 30 E per point of damage, as long as they have energy.");

        bool(LASER_EXPLOSIVE, true, "Allow the mining laser's Explosive mode.");
        bool(LASER_EXPLOSIVE_NEEDS_DANGERS, true, "Explosive mode works only when Reactors Reborn is installed with dangers.enabled on.");
        bool(LASER_DROPS, true, "Blocks the mining laser breaks drop as items (IC2: 90% chance; here always).");

        bool(JETPACK_FLIGHT_KICK, true, "Keep the server from kicking players for flying while they use a jetpack or a quantum super-jump.");

        // 0 is allowed by the range and is described as meaning no distance limit.
        integer(SENSOR_RANGE, 64, 0, 100000, "Greatest distance (blocks) between a remote sensor or thermal monitor and the block its card points at; 0 = anywhere in the same dimension. The target's chunk must be loaded.");

        bool(SAFE_OPS, true, "Operators can open other players' personal safes (IC2 behaviour).");

        bool(DYNAMITE_PLACE, true, "Right-clicking a block with Advanced Reborn dynamite or industrial dynamite places it as a stick (for the Dynamite-O-Mote) instead of throwing it.");

        dbl(FOAM_HARDEN_SPEED, 1.0, 0.1, 100.0, "Multiplier on how fast construction foam hardens by itself (IC2: chance light x 6 / 1000 every 25 s).");
    }
}
