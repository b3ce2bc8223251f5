/*
 * Runs one tick of the canning machine's refill mode for a host that implements Machine. Of slots
 * 0 and 1, one is the target and the other the filler. Slot 2 receives empty fuel cells. Progress
 * counters and last-tick times are kept in static weak maps keyed by the host object. Entries drop
 * out once a host is no longer referenced, and each host gets its own counter.
 */
package dev.eml.industrialreborn.compat;

import dev.eml.industrialreborn.item.CfSprayerItem;
import dev.eml.industrialreborn.item.ElectricJetpackItem;
import dev.eml.industrialreborn.item.JetpackItem;
import dev.eml.industrialreborn.item.SimpleWornItems;
import dev.eml.industrialreborn.recipe.RefillRecipe;
import dev.eml.industrialreborn.registry.IRComponents;
import dev.eml.industrialreborn.registry.IRItems;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

import techreborn.items.DynamicCellItem;

/**
 * The canning machine's refill mode: fuel cells into a jetpack, foam pellets
 * into a CF pack or sprayer.
 */
public final class CanningRefill {

    /** Ticks per foam pellet. */
    public static final int PELLET_TICKS = 20;

    /** Ticks per fuel cell. */
    public static final int CELL_TICKS = 100;

    /** Energy drawn per progress tick. */
    public static final int POWER = 3;

    /**
     * A one-element array is used so the counter can be changed in place without writing back to
     * the map.
     */
    private static final Map<Object, int[]> PROGRESS = new WeakHashMap<>();
    private static final Map<Object, Long> LAST = new WeakHashMap<>();

    private CanningRefill() {}

    /** The host machine as seen by the refill. */
    public interface Machine {
        class_1263 inventory();
        long stored();
        void use(long n);
        /**
         * The host receives the current progress and the number of ticks needed, after every tick
         * that gets past the duplicate check.
         */
        void showProgress(int ticks, int total);
    }

    /**
     * Advance the refill one tick.
     * @param key ties the progress counter to this machine instance.
     */
    public static void tick(Object key, long gameTime, Machine m) {
        // put returns the previous time, so a second call in the same game tick does no work.
        Long last = LAST.put(key, gameTime);
        if (last != null && last == gameTime) return; // already ticked this game tick

        class_1263 inv = m.inventory();
        // The last fillable item in slots 0 and 1 is the target, the other slot the filler
        int target = -1, filler = -1;
        // No break, so the last fillable slot wins. When both slots are fillable, slot 1 is the
        // target and slot 0 the filler.
        for (int i = 0; i < 2; i++) {
            class_1799 s = inv.method_5438(i);
            if (fillable(s)) target = i;
        }
        // Every early return clears the counter, so progress made so far is lost when the inputs
        // stop being valid.
        if (target < 0) { PROGRESS.remove(key); return; }
        filler = 1 - target;

        class_1799 t = inv.method_5438(target), f = inv.method_5438(filler);
        boolean jet = t.method_7909() instanceof JetpackItem;
        int needed;
        if (jet) {
            int value = RefillRecipe.fuelValue(f);
            // FUEL_CAPACITY is the fuel ceiling. A full jetpack or a filler with no fuel value
            // stops the refill.
            if (value <= 0 || t.method_57825(IRComponents.FUEL, 0) >= JetpackItem.FUEL_CAPACITY) { PROGRESS.remove(key); return; }
            // Empty cells have to go somewhere — no room out, no work.
            class_1799 out = inv.method_5438(2), empty = DynamicCellItem.getEmptyCell(1);
            // Output slot 2 must be empty, or hold empty cells with room for one more.
            if (!out.method_7960() && !(class_1799.method_31577(out, empty) && out.method_7947() < out.method_7914())) { PROGRESS.remove(key); return; }
            needed = CELL_TICKS;
        } else {
            // A CF pack holds up to 258 foam. Any other target here, a sprayer, holds up to 16.
            int cap = t.method_31574(IRItems.CF_PACK) ? SimpleWornItems.CfPack.CAPACITY : CfSprayerItem.CAPACITY;
            if (!f.method_31574(IRItems.FOAM_PELLET) || t.method_57825(IRComponents.FOAM, 0) >= cap) { PROGRESS.remove(key); return; }
            needed = PELLET_TICKS;
        }

        int[] p = PROGRESS.computeIfAbsent(key, k -> new int[1]);
        // Energy is taken only when a full step's worth is stored. Without it, progress stalls but
        // is not reset. One cell costs 100 * 3 = 300 energy and one pellet 20 * 3 = 60.
        if (m.stored() >= POWER) { m.use(POWER); p[0]++; }
        if (p[0] >= needed) {
            p[0] = 0;
            if (jet) {
                // The amount added is clipped to the room left, but a whole cell is always
                // consumed. Example: fuel 17500 and a cell worth 1000 add only 500.
                int add = Math.min(RefillRecipe.fuelValue(f), JetpackItem.FUEL_CAPACITY - t.method_57825(IRComponents.FUEL, 0));
                t.method_57379(IRComponents.FUEL, t.method_57825(IRComponents.FUEL, 0) + add);
                f.method_7934(1);
                class_1799 out = inv.method_5438(2);
                // An empty output slot gets a fresh empty cell. Otherwise the check above proved
                // the slot holds empty cells with room for one more.
                if (out.method_7960()) inv.method_5447(2, DynamicCellItem.getEmptyCell(1));
                else out.method_7933(1);
            } else {
                int cap = t.method_31574(IRItems.CF_PACK) ? SimpleWornItems.CfPack.CAPACITY : CfSprayerItem.CAPACITY;
                // Each pellet adds 2 foam, clipped at the cap. For example, a sprayer at 15 goes
                // to 16.
                t.method_57379(IRComponents.FOAM, Math.min(cap, t.method_57825(IRComponents.FOAM, 0) + 2));
                f.method_7934(1);
            }
            // Marks the inventory changed after the components and counts were edited directly on
            // the stacks.
            inv.method_5431();
        }
        m.showProgress(p[0], needed);
    }

    /**
     * Electric jetpacks are left out even when they are JetpackItems.
     */
    private static boolean fillable(class_1799 s) {
        // Fuel jetpacks only, not electric ones
        return (s.method_7909() instanceof JetpackItem && !(s.method_7909() instanceof ElectricJetpackItem))
                || s.method_31574(IRItems.CF_PACK) || s.method_31574(IRItems.CF_SPRAYER);
    }
}
