/*
 * Spends a small energy buffer, capacity 100 and insert 32 with no extract, to raise the CHARGE
 * property of IRON_FENCE blocks stacked directly below and above it. Each server tick it walks
 * both columns. After a tick in which nothing changed, it waits 10 ticks before scanning again.
 * While charging succeeds, it scans every tick.
 */
package dev.eml.industrialreborn.block.entity;

import dev.eml.industrialreborn.block.PoleFenceBlock;
import dev.eml.industrialreborn.registry.IRBlockEntities;
import dev.eml.industrialreborn.registry.IRBlocks;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import team.reborn.energy.api.base.SimpleEnergyStorage;

/** Charges iron pole fences stacked above and below it while it has power. */
public class MagnetizerBlockEntity extends class_2586 {
    public final SimpleEnergyStorage energy = new SimpleEnergyStorage(100, 32, 0) {
        @Override protected void onFinalCommit() { MagnetizerBlockEntity.this.method_5431(); }
    };
    private int ticker;

    public MagnetizerBlockEntity(class_2338 pos, class_2680 state) {
        super(IRBlockEntities.MAGNETIZER, pos, state);
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, MagnetizerBlockEntity be) {
        // The post-decrement means a ticker of 10 skips the next 10 ticks before running again.
        if (be.ticker-- > 0) return;
        // The non-short-circuit | makes both directions run. Downward goes first, so it has first
        // claim on the energy.
        boolean change = be.charge(level, pos, -1) | be.charge(level, pos, 1);
        if (!change) be.ticker = 10;
    }

    /** Charge fences in a chain starting `dir` (-1 = down, 1 = up). */
    private boolean charge(class_1937 level, class_2338 pos, int dir) {
        boolean change = false;
        class_2338.class_2339 p = pos.method_25503();
        // At most 20 blocks per direction, and the walk stops as soon as the buffer runs out.
        for (int i = 1; i <= 20 && energy.amount > 0; i++) {
            p.method_10100(0, dir, 0);
            if (!level.method_24794(p)) break;
            class_2680 s = level.method_8320(p);
            // The chain ends at the first position that fails method_24794 or is not an iron
            // fence, so a gap breaks the column.
            if (!s.method_27852(IRBlocks.IRON_FENCE)) break;
            // CHARGE tops out at 15. For example, a fence at 12 with 2 energy left gets 2,
            // reaching 14, and the loop then stops on the empty buffer.
            int need = 15 - s.method_11654(PoleFenceBlock.CHARGE);
            if (need > 0) {
                int add = (int) Math.min(need, energy.amount);
                level.method_8652(p, s.method_11657(PoleFenceBlock.CHARGE, s.method_11654(PoleFenceBlock.CHARGE) + add), 2);
                // The buffer is changed directly, outside a transaction, so the method_5431 call
                // below is what marks the data for saving.
                energy.amount -= add;
                change = true;
            }
        }
        if (change) method_5431();
        return change;
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 r) {
        super.method_11007(tag, r);
        tag.method_10544("energy", energy.amount);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 r) {
        super.method_11014(tag, r);
        energy.amount = tag.method_10537("energy");
    }
}
