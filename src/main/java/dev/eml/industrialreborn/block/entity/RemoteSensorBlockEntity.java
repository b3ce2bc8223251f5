/*
 * A 9-slot container that accepts only sensor cards, one item per slot. It opens with class_1716
 * as its menu. The slot list is swapped wholesale by the base class through method_11281 and is
 * rebuilt empty before each load.
 */
package dev.eml.industrialreborn.block.entity;

import dev.eml.industrialreborn.registry.IRBlockEntities;
import dev.eml.industrialreborn.registry.IRItems;

import net.minecraft.class_1262;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1716;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2624;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

/** 9-slot holder for Sensor Cards, one card per slot. */
public class RemoteSensorBlockEntity extends class_2624 {
    public static final int SIZE = 9;
    private class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);

    public RemoteSensorBlockEntity(class_2338 pos, class_2680 state) {
        super(IRBlockEntities.REMOTE_SENSOR, pos, state);
    }

    @Override protected class_2561 method_17823() { return class_2561.method_43471("block.industrialreborn.remote_sensor"); }
    @Override protected class_2371<class_1799> method_11282() { return items; }
    /**
     * Replaces the list reference outright, so the list passed in becomes the live inventory.
     */
    @Override protected void method_11281(class_2371<class_1799> list) { items = list; }
    @Override protected class_1703 method_5465(int id, class_1661 inv) {
        return new class_1716(id, inv, this);
    }
    @Override public int method_5439() { return SIZE; }
    /**
     * A stack limit of 1 per slot is what enforces one card per slot.
     */
    @Override public int method_5444() { return 1; }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // Insertion checks accept only sensor card items, whatever the slot.
        return stack.method_31574(IRItems.SENSOR_CARD);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 r) {
        super.method_11007(tag, r);
        class_1262.method_5426(tag, items, r);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 r) {
        super.method_11014(tag, r);
        // Resets to empty first, so slots missing from the tag do not keep earlier items.
        items = class_2371.method_10213(SIZE, class_1799.field_8037);
        class_1262.method_5429(tag, items, r);
    }
}
