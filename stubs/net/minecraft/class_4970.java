// Stand-in for Minecraft's AbstractBlock (class_4970): block settings and the hooks the level calls.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public abstract class class_4970 {
    final class_2251 settings;
    protected final class_2498 field_23162;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
        this.field_23162 = settings.sounds;
    }

    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return new MapCodec<>(fields -> factory.apply(class_2251.method_9637()));
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        return settings.air ? class_259.method_1073() : class_259.method_1077();
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        return settings.collidable ? method_9530(state, world, pos, ctx) : class_259.method_1073();
    }

    protected boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) { return false; }
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) { return true; }

    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbor, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 source, class_2338 sourcePos, boolean notify) {}
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {}

    /** Removes the block entity when the block changes to another block. */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !newState.method_27852(state.method_26204())) world.method_8544(pos);
    }

    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {}

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {}
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
    protected boolean method_9506(class_2680 state) { return false; }
    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 0; }
    protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 0; }

    /**
     * The loot: the items named by the entries of the block's loot table on the class path whose conditions hold;
     * nothing without a table or when the block drops nothing. The stand-in's own vanilla blocks, whose tables are
     * not here, drop their own item.
     */
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        if (settings.dropsNothing) return List.of();
        class_2960 id = class_7923.field_41175.method_10221((class_2248) this);
        String path = "data/" + id.ns() + "/loot_table/blocks/" + id.path() + ".json";
        try (InputStream in = class_4970.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                class_1792 item = ((class_2248) this).method_8389();
                return id.ns().equals("minecraft") && item != class_1802.field_8162 ? List.of(new class_1799(item)) : List.of();
            }
            List<class_1799> drops = new ArrayList<>();
            for (JsonElement p : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("pools")) {
                JsonObject pool = p.getAsJsonObject();
                if (!holds(pool, id, state)) continue;
                // Every entry that passes its conditions drops once per roll here, with no
                // weights, functions or counts applied; the game picks one weighted entry per roll
                // and runs its loot functions.
                for (int roll = 0; roll < pool.get("rolls").getAsInt(); roll++) {
                    for (JsonElement e : pool.getAsJsonArray("entries")) {
                        JsonObject entry = e.getAsJsonObject();
                        if (!holds(entry, id, state)) continue;
                        drops.add(new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(entry.get("name").getAsString()))));
                    }
                }
            }
            return drops;
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Bad loot table " + path, e);
        }
    }

    /** The conditions of a pool or entry; block_state_property is the only one the stand-in knows. */
    private static boolean holds(JsonObject part, class_2960 block, class_2680 state) {
        if (!part.has("conditions")) return true;
        for (JsonElement c : part.getAsJsonArray("conditions")) {
            JsonObject condition = c.getAsJsonObject();
            // A condition of any other type throws here, and the caller wraps that into its
            // bad-loot-table error, where the game would test the condition.
            if (!condition.get("condition").getAsString().equals("minecraft:block_state_property")) {
                throw new IllegalArgumentException("Unknown loot condition " + condition);
            }
            if (!class_2960.method_60654(condition.get("block").getAsString()).equals(block)) return false;
            for (Map.Entry<String, JsonElement> wanted : condition.getAsJsonObject("properties").entrySet()) {
                boolean match = state.values.entrySet().stream().anyMatch(v -> v.getKey().method_11899().equals(wanted.getKey())
                        && wanted.getValue().getAsString().equals(v.getValue() instanceof class_3542 named
                        ? named.method_15434() : String.valueOf(v.getValue())));
                if (!match) return false;
            }
        }
        return true;
    }

    public float method_9520() { return settings.resistance; }

    /** AbstractBlock.Settings. */
    public static class class_2251 {
        float hardness, resistance;
        boolean collidable = true, air, replaceable, burnable, dropsNothing, requiresTool, opaque = true;
        class_2498 sounds = class_2498.field_11544;
        class_3619 pistonBehavior = class_3619.field_15974;

        public static class_2251 method_9637() { return new class_2251(); }

        /**
         * The map colour, the two context predicates and the instrument are ignored by these
         * settings, so no block carries such values here.
         */
        public class_2251 method_31710(class_3620 color) { return this; }
        public class_2251 method_9626(class_2498 sounds) { this.sounds = sounds; return this; }
        /**
         * Negative resistance is kept as given; the game clamps it at zero.
         */
        public class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; this.resistance = resistance; return this; }
        public class_2251 method_9632(float strength) { return method_9629(strength, strength); }
        public class_2251 method_9618() { return method_9632(0); }
        public class_2251 method_29292() { requiresTool = true; return this; }
        public class_2251 method_22488() { opaque = false; return this; }
        public class_2251 method_26245(class_4973 predicate) { return this; }
        public class_2251 method_26243(class_4973 predicate) { return this; }
        public class_2251 method_51368(class_2766 instrument) { return this; }
        public class_2251 method_50012(class_3619 behavior) { pistonBehavior = behavior; return this; }
        public class_2251 method_9634() { collidable = false; return this; }
        public class_2251 method_42327() { dropsNothing = true; return this; }
        public class_2251 method_51371() { replaceable = true; return this; }
        public class_2251 method_50013() { burnable = true; return this; }
        /**
         * Besides marking air, this also makes the block replaceable, non-colliding and dropless;
         * the game's air setting marks air only.
         */
        public class_2251 method_26250() { air = true; replaceable = true; collidable = false; dropsNothing = true; return this; }
    }

    /** AbstractBlock.ContextPredicate. */
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }
}
