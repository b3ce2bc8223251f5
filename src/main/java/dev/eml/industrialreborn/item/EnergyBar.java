/*
 * Holds static helpers for energy items: the item bar width, the stored-energy tooltip line, and
 * topping up the item worn in the chest slot.
 */
package dev.eml.industrialreborn.item;

import java.text.NumberFormat;
import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3532;

import reborncore.common.powerSystem.RcEnergyItem;

/** Shared charge-bar and tooltip helpers for energy items. */
public final class EnergyBar {
    public static final int COLOR = 0xFF4FA3E0;

    private EnergyBar() {
    }

    public static int width(long charge, long capacity) {
        // Gives a width from 0 to 13. If capacity is 0 or less, it returns 0 instead of dividing.
        // For example, 15000 of 30000 is 6.5, which rounds to 7; charge above capacity is clamped
        // to 13.
        return capacity <= 0 ? 0 : Math.round(13.0f * class_3532.method_15363((float) charge / capacity, 0.0f, 1.0f));
    }

    public static class_2561 text(long charge, long capacity) {
        // Locale.ROOT gives the same grouping for every player, so 4000000 is shown as 4,000,000.
        NumberFormat format = NumberFormat.getIntegerInstance(Locale.ROOT);
        return class_2561.method_43469("tooltip.industrialreborn.energy", format.format(charge), format.format(capacity))
                .method_27692(class_124.field_1080);
    }

    /** Charges a single energy item worn in the player's chest slot.
     *  @return the amount actually added. */
    public static long chargeChest(class_1657 player, long amount) {
        class_1799 chest = player.method_6118(class_1304.field_6174);
        // Only a single, unstacked energy item counts; anything else adds nothing.
        if (chest.method_7960() || !(chest.method_7909() instanceof RcEnergyItem item) || chest.method_7947() != 1) return 0;
        long cap = item.getEnergyCapacity(chest);
        long charge = item.getStoredEnergy(chest);
        // If the charge is already above capacity, or amount is negative, added is 0 or less. Then
        // no energy is written and 0 is returned.
        long added = Math.min(amount, cap - charge);
        if (added > 0) item.setStoredEnergy(chest, charge + added);
        return Math.max(0, added);
    }
}
