/*
 * Periodically reads core heat, either from the position stored on an installed card or from the
 * first adjacent block that reports heat. serverTick stores the reading and switches ACTIVE on
 * when heat reaches the threshold. data exposes heat, max heat, threshold and a card-present flag
 * to ThermalMonitorMenu. Only the threshold and card are saved, because heat is refreshed on the
 * next scan.
 */
package dev.eml.industrialreborn.block.entity;

import dev.eml.industrialreborn.block.MonitorBlock;
import dev.eml.industrialreborn.compat.RR;
import dev.eml.industrialreborn.menu.ThermalMonitorMenu;
import dev.eml.industrialreborn.registry.IRBlockEntities;
import dev.eml.industrialreborn.util.Sensors;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_4208;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/** Reads core heat from a card target or an adjacent block and turns active at or above the threshold. */
public class ThermalMonitorBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<class_2338> {
    /**
     * Defaults to 500. setThreshold clamps it, but a write through data does not.
     */
    public int threshold = 500;
    public class_1799 card = class_1799.field_8037;
    /** Last read heat and max heat, -1 when nothing was read. */
    public int heat = -1, maxHeat = -1;

    /**
     * Index 0 is heat, 1 is max heat and 2 is the threshold. Any other index reports 1 if a card
     * is installed and 0 if not.
     */
    public final class_3913 data = new class_3913() {
        @Override public int method_17390(int i) {
            return switch (i) {
                case 0 -> heat;
                case 1 -> maxHeat;
                case 2 -> threshold;
                default -> card.method_7960() ? 0 : 1;
            };
        }
        // Writes to index 3 or above are ignored, since the card flag comes from the card itself.
        @Override public void method_17391(int i, int v) {
            switch (i) {
                case 0 -> heat = v;
                case 1 -> maxHeat = v;
                case 2 -> threshold = v;
                default -> {}
            }
        }
        @Override public int method_17389() { return 4; }
    };

    public ThermalMonitorBlockEntity(class_2338 pos, class_2680 state) {
        super(IRBlockEntities.THERMAL_MONITOR, pos, state);
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, ThermalMonitorBlockEntity be) {
        // Runs only when game time mod 10 equals the position hash masked to 0..7. A block whose
        // masked hash is 3 scans at times 3, 13, 23 and so on, once every 10 ticks with blocks
        // spread across offsets.
        if (level.method_8510() % 10 != (pos.method_10063() & 7)) return; // staggered scan
        int[] h = be.read();
        be.heat = h == null ? -1 : h[0];
        be.maxHeat = h == null ? -1 : h[1];
        // With no reading, heat becomes -1 and the block is inactive whatever the threshold.
        boolean on = h != null && h[0] >= be.threshold;
        // The block state is written only when ACTIVE actually changes, to avoid a block update
        // every scan.
        if (state.method_11654(MonitorBlock.ACTIVE) != on)
            level.method_8652(pos, state.method_11657(MonitorBlock.ACTIVE, on), 3);
    }

    /** Card installed: read its target. Otherwise: the first adjacent block that reports heat. */
    public int @Nullable [] read() {
        if (!card.method_7960()) {
            // With a card installed, the target is read only if Sensors.check reports OK.
            // Otherwise the result is null, with no fallback to neighbours.
            class_4208 t = Sensors.target(card);
            return Sensors.check(field_11863, field_11867, t) == Sensors.Status.OK
                    ? RR.heat(field_11863, t.comp_2208()) : null;
        }
        // Without a card, the sides are tried in class_2350.values() order and the first non-null
        // reading wins.
        for (class_2350 d : class_2350.values()) {
            int[] h = RR.heat(field_11863, field_11867.method_10093(d));
            if (h != null) return h;
        }
        return null;
    }

    public void setThreshold(int t) {
        // Clamps to 0..1,000,000, so -5 becomes 0 and 2,000,000 becomes 1,000,000.
        this.threshold = Math.max(0, Math.min(1_000_000, t));
        method_5431();
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.industrialreborn.thermal_monitor");
    }

    /**
     * The block position is sent with the open request so the client menu can find this block.
     */
    @Override public class_2338 getScreenOpeningData(class_3222 player) { return field_11867; }

    @Nullable
    @Override
    public class_1703 createMenu(int id, class_1661 inv, class_1657 player) {
        return new ThermalMonitorMenu(id, this, data);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 r) {
        super.method_11007(tag, r);
        tag.method_10569("threshold", threshold);
        // An empty card is left out of the tag, and load then restores the empty stack.
        if (!card.method_7960()) tag.method_10566("card", card.method_57358(r));
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 r) {
        super.method_11014(tag, r);
        // A missing threshold falls back to the 500 default.
        threshold = tag.method_10545("threshold") ? tag.method_10550("threshold") : 500;
        card = tag.method_10545("card") ? class_1799.method_57359(r, tag.method_10562("card")) : class_1799.field_8037;
    }
}
