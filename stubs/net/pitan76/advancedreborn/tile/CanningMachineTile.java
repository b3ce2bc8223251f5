// Stand-in for Advanced Reborn's CanningMachineTile: a machine with three slots, an energy buffer and a recipe crafter.
package net.pitan76.advancedreborn.tile;

import net.minecraft.*;
import net.pitan76.advancedreborn.AdvancedRebornStandIn;

import reborncore.common.blockentity.MachineBaseBlockEntity;

import team.reborn.energy.api.base.SimpleEnergyStorage;

public class CanningMachineTile extends MachineBaseBlockEntity {
    public static final long CAPACITY = 1_000, ENERGY_PER_TICK = 2;
    /** Slots 0 and 1 in, 2 out. */
    public final class_1277 inventory = new class_1277(3);
    public final SimpleEnergyStorage energy = new SimpleEnergyStorage(CAPACITY, 32, 0);
    public final Crafter crafter = new Crafter();

    public CanningMachineTile(class_2338 pos, class_2680 state) { super(AdvancedRebornStandIn.CANNING_MACHINE_TILE, pos, state); }

    public long getStored() { return energy.amount; }

    /** Takes up to n energy; returns what was taken. */
    public long useEnergy(long n) {
        long used = Math.min(n, energy.amount);
        energy.amount -= used;
        method_5431();
        return used;
    }

    /** The running recipe's bookkeeping: energy and one tick of progress while powered, finished at the needed ticks. */
    @Override
    public void tick(class_1937 world, class_2338 pos, class_2680 state, MachineBaseBlockEntity be) {
        super.tick(world, pos, state, be);
        if (crafter.currentRecipe == null || getStored() < ENERGY_PER_TICK) return;
        useEnergy(ENERGY_PER_TICK);
        if (++crafter.currentTickTime >= crafter.currentNeededTicks) {
            crafter.currentRecipe = null;
            crafter.currentTickTime = 0;
        }
    }

    /** Stand-in for RebornCore's RecipeCrafter: the recipe running (null when idle) and its progress. */
    public static class Crafter {
        public Object currentRecipe;
        public int currentTickTime, currentNeededTicks;
    }
}
