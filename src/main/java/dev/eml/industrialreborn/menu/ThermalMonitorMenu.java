/*
 * The Thermal Monitor's menu. It has no slots: only the monitor's synced data, heat (index 0), max
 * heat (1), threshold (2) and a card-present flag (3). The screen's buttons send their index, and
 * on the server button i sets the threshold to threshold + STEPS[i] through setThreshold, which
 * clamps it.
 */
package dev.eml.industrialreborn.menu;

import dev.eml.industrialreborn.block.entity.ThermalMonitorBlockEntity;
import dev.eml.industrialreborn.registry.IRMenus;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.jetbrains.annotations.Nullable;

/** Heat readings and threshold buttons of a Thermal Monitor. */
public class ThermalMonitorMenu extends class_1703 {
    /**
     * Threshold steps, one per button: the four negative steps form the screen's first row, the
     * four positive ones its second. The order must be the same on both sides.
     */
    public static final int[] STEPS = {-1000, -100, -10, -1, 1, 10, 100, 1000};

    /** Null on the client, which only sees the synced data. */
    @Nullable private final ThermalMonitorBlockEntity monitor;
    private final class_3913 data;

    /** Client side: data of the right size that the server's values are synced into. */
    public ThermalMonitorMenu(int syncId, class_1661 inv, class_2338 pos) {
        this(syncId, null, new class_3919(4));
    }

    public ThermalMonitorMenu(int syncId, @Nullable ThermalMonitorBlockEntity monitor, class_3913 data) {
        super(IRMenus.THERMAL_MONITOR, syncId);
        method_17361(data, 4);
        this.monitor = monitor;
        this.data = data;
        method_17360(data);
    }

    public int heat() { return data.method_17390(0); }

    public int maxHeat() { return data.method_17390(1); }

    public int threshold() { return data.method_17390(2); }

    public boolean hasCard() { return data.method_17390(3) != 0; }

    /** Button i changes the threshold by STEPS[i]; any other id is refused. */
    @Override
    public boolean method_7604(class_1657 player, int id) {
        if (monitor == null || id < 0 || id >= STEPS.length) return false;
        monitor.setThreshold(monitor.threshold + STEPS[id]);
        return true;
    }

    /** No slots, so nothing moves. */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    /**
     * Usable while this monitor is still in its world and the player is within 8 blocks of its
     * centre (squared distance 64). The client copy is always usable.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        if (monitor == null) return true;
        return monitor.method_10997() != null
                && monitor.method_10997().method_8321(monitor.method_11016()) == monitor
                && player.method_5707(monitor.method_11016().method_46558()) <= 64.0;
    }
}
