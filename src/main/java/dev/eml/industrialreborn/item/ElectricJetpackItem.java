/*
 * Makes a jetpack that draws on its own stored energy, with a fixed 30,000 capacity, low tier, and
 * no output to other items.
 */
package dev.eml.industrialreborn.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

import reborncore.common.powerSystem.RcEnergyItem;
import reborncore.common.powerSystem.RcEnergyTier;

/** Jetpack variant that runs on its own stored energy. */
public class ElectricJetpackItem extends JetpackItem implements RcEnergyItem {
    public static final long CAPACITY = 30_000L;

    public ElectricJetpackItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected boolean electric() {
        return true;
    }

    @Override
    public long charge(class_1799 stack) {
        // Reports the same stored energy the energy API keeps.
        return getStoredEnergy(stack);
    }

    @Override
    public long maxCharge(class_1799 stack) {
        return CAPACITY;
    }

    @Override
    protected void use(class_1799 stack, long amount) {
        // Clamps at zero, so 100 stored minus a cost of 150 leaves 0 instead of a negative value.
        setStoredEnergy(stack, Math.max(0, getStoredEnergy(stack) - amount));
    }

    @Override
    public long getEnergyCapacity(class_1799 stack) {
        return CAPACITY;
    }

    @Override
    public RcEnergyTier getTier() {
        return RcEnergyTier.LOW;
    }

    @Override
    public long getEnergyMaxOutput(class_1799 stack) {
        // Zero output means other machines cannot draw energy back out of the pack.
        return 0;
    }
}
