// Stand-in for Minecraft's World (class_1937): block states, block entities, entities, scheduled ticks,
// time, light, redstone, explosions, a voxel raycast, sounds and game events; tick() is run by the host.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

public class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_nether"));
    private static final class_2350[] UPDATE_ORDER = {class_2350.field_11039, class_2350.field_11034, class_2350.field_11033,
            class_2350.field_11036, class_2350.field_11043, class_2350.field_11035};

    public final boolean field_9236;
    /**
     * The fixed seed makes runs repeat, whereas a game world's random is not seeded with a
     * constant.
     */
    public final class_5819 field_9229 = new class_5819(42);
    private final class_5321<class_1937> key;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    final List<class_1297> entities = new ArrayList<>();
    private final List<ScheduledTick> scheduled = new ArrayList<>();
    private final Set<Long> unloadedChunks = new HashSet<>();
    private final class_1928 gameRules = new class_1928();
    private final class_1863 recipes = new class_1863();
    private long time, tickOrder;

    /** What the level has played and emitted, for a run to read. */
    public final List<Sound> sounds = new ArrayList<>();
    public final List<String> gameEvents = new ArrayList<>();

    public record Sound(@Nullable class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category) {}

    private record ScheduledTick(class_2338 pos, class_2248 block, long time, long order) {}

    public class_1937(boolean client, class_5321<class_1937> key) {
        this.field_9236 = client;
        this.key = key;
    }

    public class_5321<class_1937> method_27983() { return key; }
    public long method_8510() { return time; }
    public void setTime(long time) { this.time = time; }
    public class_1928 method_8450() { return gameRules; }
    public class_1863 method_8433() { return recipes; }
    public class_7225.class_7874 method_30349() { return class_7225.class_7874.INSTANCE; }
    public class_8109 method_48963() { return class_8109.INSTANCE; }

    // ---- blocks -------------------------------------------------------------------------------------

    @Override public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    @Override @Nullable public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
    public boolean method_24794(class_2338 pos) { return pos.method_10264() >= method_31607() && pos.method_10264() < method_31600(); }

    public boolean method_8477(class_2338 pos) {
        return !unloadedChunks.contains(chunk(pos.method_10263() >> 4, pos.method_10260() >> 4));
    }

    public void setChunkLoaded(int chunkX, int chunkZ, boolean loaded) {
        if (loaded) unloadedChunks.remove(chunk(chunkX, chunkZ));
        else unloadedChunks.add(chunk(chunkX, chunkZ));
    }

    private static long chunk(int x, int z) { return (long) x << 32 | z & 0xFFFFFFFFL; }

    public void method_8438(class_2586 be) {
        be.method_31662(this);
        class_2586 old = blockEntities.put(be.method_11016(), be);
        if (old != null && old != be) old.method_11012();
    }

    public void method_8544(class_2338 pos) {
        class_2586 be = blockEntities.remove(pos);
        if (be != null) be.method_11012();
    }

    /** Sets a state: flag 1 notifies neighbours, 2 syncs to clients, 16 skips neighbour shape updates. */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (!method_24794(pos)) return false;
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_26215()) states.remove(pos);
        else states.put(pos, state);
        boolean moved = (flags & 64) != 0;
        if (!field_9236) old.method_26204().method_9536(old, this, pos, state, moved);
        else if (!old.method_27852(state.method_26204()) && old.method_31709()) method_8544(pos);
        if (!field_9236) state.method_26204().method_9615(state, this, pos, old, moved);
        if (method_8320(pos) != state) return true;
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 be = method_8321(pos);
            if (be == null) {
                be = provider.method_10123(pos, state);
                if (be != null) method_8438(be);
            } else {
                be.method_31664(state);
            }
        }
        if ((flags & 2) != 0) method_8413(pos, old, state, flags);
        if ((flags & 1) != 0) method_8408(pos, state.method_26204());
        // Shape updates to neighbours recurse here with no depth cap, whereas the game stops such
        // chains at a fixed maximum depth.
        if ((flags & 16) == 0) {
            for (class_2350 d : UPDATE_ORDER) {
                class_2338 n = pos.method_10093(d);
                class_2680 ns = method_8320(n);
                class_2680 updated = ns.method_26204().method_9559(ns, d.method_10153(), state, this, n, pos);
                if (updated == ns) continue;
                if (updated.method_26215() && !ns.method_26215()) {
                    if (!field_9236) method_22352(n, (flags & 32) == 0);
                } else {
                    method_8652(n, updated, flags & ~32);
                }
            }
        }
        return true;
    }

    /** Tells the six neighbours that the block at pos changed. */
    public void method_8408(class_2338 pos, class_2248 source) {
        for (class_2350 d : UPDATE_ORDER) {
            class_2338 n = pos.method_10093(d);
            class_2680 ns = method_8320(n);
            ns.method_26204().method_9612(ns, this, n, source, pos, false);
        }
    }

    /** Client sync of a block change; the stand-in counts them. */
    public int syncedUpdates;

    public void method_8413(class_2338 pos, class_2680 old, class_2680 state, int flags) { syncedUpdates++; }

    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3 | (move ? 64 : 0));
    }

    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop) class_2248.method_9511(state, this, pos, method_8321(pos), null, class_1799.field_8037);
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        if (field_9236) return;
        for (ScheduledTick t : scheduled) if (t.pos.equals(pos) && t.block == block) return;
        scheduled.add(new ScheduledTick(pos.method_10062(), block, time + delay, tickOrder++));
    }

    public boolean hasScheduledTick(class_2338 pos, class_2248 block) {
        return scheduled.stream().anyMatch(t -> t.pos.equals(pos) && t.block == block);
    }

    // ---- light, sky, redstone ---------------------------------------------------------------------

    public boolean method_8530() { return time % 24000 < 12000; }

    public boolean method_8311(class_2338 pos) {
        for (int y = pos.method_10264(); y < method_31600(); y++) {
            class_2680 s = method_8320(new class_2338(pos.method_10263(), y, pos.method_10260()));
            if (!s.method_26215() && s.method_26204().settings.opaque) return false; // sky light passes non-opaque blocks
        }
        return true;
    }

    /** Sky light only: 15 by day and 4 by night under open sky, 0 under an opaque block. */
    @Override public int method_22339(class_2338 pos) { return method_8311(pos) ? (method_8530() ? 15 : 4) : 0; }

    /**
     * Only the block's own weak power is read. In the game a solid block also passes on the strong
     * power it receives, which is ignored here.
     */
    public int method_49808(class_2338 pos, class_2350 direction) {
        class_2680 s = method_8320(pos);
        return s.method_26204().method_9524(s, this, pos, direction);
    }

    public boolean method_49803(class_2338 pos) {
        for (class_2350 d : class_2350.values()) if (method_49808(pos.method_10093(d), d) > 0) return true;
        return false;
    }

    // ---- entities ------------------------------------------------------------------------------------

    public boolean method_8649(class_1297 entity) {
        entity.field_6002 = this;
        entities.add(entity);
        return true;
    }

    public List<class_1297> entities() { return List.copyOf(entities); }

    @Nullable public class_1297 method_8469(int id) {
        for (class_1297 e : entities) if (e.method_5628() == id) return e;
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) {
            if (!e.method_31481() && type.isInstance(e) && e.method_5829().method_994(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public List<class_1297> method_8335(@Nullable class_1297 except, class_238 box) {
        return method_8390(class_1297.class, box, e -> e != except);
    }

    // ---- sounds, events, explosions, raycasts -------------------------------------------------------

    public void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    public void method_43128(@Nullable class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Volume and pitch are dropped and nothing is heard; the sound is only recorded, whereas
        // the game plays it to nearby players.
        sounds.add(new Sound(except, x, y, z, sound, category));
    }

    public void method_43276(class_5712 event, class_2338 pos, class_5712.class_7397 emitter) {
        // Only a text record is kept, and no game event listeners are told, as they would be in
        // the game.
        gameEvents.add(event.name() + "@" + pos.method_23854());
    }

    /**
     * The source type is ignored, so every explosion here breaks blocks, whereas in the game it
     * decides whether blocks are destroyed or kept.
     */
    public class_1927 method_8437(@Nullable class_1297 source, double x, double y, double z, float power, class_7867 type) {
        class_1927 explosion = new class_1927(this, source, x, y, z, power);
        if (!field_9236) explosion.apply();
        method_43128(null, x, y, z, class_3417.field_15152, class_3419.field_15245, 4, 1);
        return explosion;
    }

    public class_3965 method_17742(class_3959 ctx) { return ctx.trace(this); }

    // ---- the tick ------------------------------------------------------------------------------------

    /** One game tick: scheduled block ticks, block entity tickers, then entities. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        time++;
        if (!field_9236) {
            List<ScheduledTick> due = scheduled.stream().filter(t -> t.time <= time)
                    .sorted((a, b) -> a.time != b.time ? Long.compare(a.time, b.time) : Long.compare(a.order, b.order)).toList();
            scheduled.removeAll(due);
            for (ScheduledTick t : due) {
                class_2680 s = method_8320(t.pos);
                if (s.method_27852(t.block)) s.method_26204().method_9588(s, (class_3218) this, t.pos, field_9229);
            }
        }
        for (class_2586 be : List.copyOf(blockEntities.values())) {
            if (be.method_11015() || !(be.method_11010().method_26204() instanceof class_2343 p)) continue;
            class_5558 ticker = p.method_31645(this, be.method_11010(), be.method_11017());
            if (ticker != null) ticker.tick(this, be.method_11016(), method_8320(be.method_11016()), be);
        }
        for (class_1297 e : List.copyOf(entities)) {
            if (!e.method_31481()) e.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }

    /** World.ExplosionSourceType. */
    public enum class_7867 { field_40888, field_40889, field_40890, field_40891, field_40892 }
}
