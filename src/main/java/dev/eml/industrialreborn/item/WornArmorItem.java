/*
 * Base for armor pieces that do something while worn. Each inventory tick of a stack that is the
 * very stack in the player's armor slot for this piece calls wornTick, on the client and the
 * server alike; a copy carried in the inventory or held in a hand does nothing.
 */
package dev.eml.industrialreborn.item;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_6880;

/** Armor that ticks while worn in its own slot. */
public class WornArmorItem extends class_1738 {

    public WornArmorItem(class_6880<class_1741> material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(material, type, settings);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {
        // Identity, not equality: the stack must be the one in the worn slot.
        if (entity instanceof class_1657 player && player.method_6118(method_7685()) == stack) {
            wornTick(stack, level, player);
        }
    }

    /** Called each tick while worn, on both sides. Does nothing unless overridden. */
    protected void wornTick(class_1799 stack, class_1937 level, class_1657 player) {
    }
}
