/*
 * The energy cart's menu: the cart's two one-item slots (slot 0 is charged from the cart, slot 1
 * is drained into it), then the player's inventory. The synced data carries the energy (index 0)
 * and the capacity (index 1), each capped to an int by the cart. Menu properties reach the client
 * as 16-bit values, so the client menu reads the full longs from the cart itself, found by the
 * entity id sent when the menu opens, and uses the data only when the cart is not there.
 */
package dev.eml.industrialreborn.menu;

import dev.eml.industrialreborn.entity.EnergyCart;
import dev.eml.industrialreborn.registry.IRMenus;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.jetbrains.annotations.Nullable;

/** Charge and discharge slots and the energy level of an energy cart. */
public class CartMenu extends class_1703 {
    private static final int SLOTS = 2;
    private final class_1277 items;
    private final class_3913 data;
    /** The client's world and the cart's id in it; null on the server, which reads the live data. */
    @Nullable private class_1937 world;
    private int entityId;

    /**
     * Client side: the opening data is the cart's entity id; the slots and data start empty
     * and the server's values are synced into them.
     */
    public CartMenu(int syncId, class_1661 inv, Integer entityId) {
        this(syncId, inv, new class_1277(SLOTS), new class_3919(2));
        this.world = inv.field_7546.method_37908();
        this.entityId = entityId;
    }

    public CartMenu(int syncId, class_1661 inv, class_1277 items, class_3913 data) {
        super(IRMenus.ENERGY_CART, syncId);
        method_17359(items, SLOTS);
        method_17361(data, 2);
        this.items = items;
        this.data = data;
        // Charge slot above, discharge slot below, left of the energy bar.
        method_7621(new class_1735(items, 0, 56, 17));
        method_7621(new class_1735(items, 1, 56, 53));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                method_7621(new class_1735(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            method_7621(new class_1735(inv, col, 8 + col * 18, 142));
        method_17360(data);
    }

    /** The cart as the client's world has it, or null when it is not there (or on the server). */
    @Nullable
    private EnergyCart cart() {
        return world != null && world.method_8469(entityId) instanceof EnergyCart c ? c : null;
    }

    public long energy() {
        EnergyCart c = cart();
        return c != null ? c.energy() : data.method_17390(0);
    }

    public long capacity() {
        EnergyCart c = cart();
        return c != null ? c.capacity() : data.method_17390(1);
    }

    /**
     * Cart slots move to the player's inventory from the end; the player's slots go into the cart
     * slots, charge slot first.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 copy = stack.method_7972();
        if (index < SLOTS ? !method_7616(stack, SLOTS, field_7761.size(), true)
                : !method_7616(stack, 0, SLOTS, false))
            return class_1799.field_8037;
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        return copy;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return items.method_5443(player);
    }
}
