/*
 * The Trade-O-Mat's menu: the DEMAND and OFFER sample slots, the INPUT slot for payment, the
 * OUTPUT slot for bought goods, then the player's inventory. The samples are ghost slots: the
 * owner's click puts a copy of the cursor stack in (an empty cursor clears it) and nothing is used
 * up; nothing can be taken out of them, and a customer cannot change them. The synced data carries
 * the stock (index 0) and the total trades (index 1).
 */
package dev.eml.industrialreborn.menu;

import dev.eml.industrialreborn.block.entity.TradeOMatBlockEntity;
import dev.eml.industrialreborn.registry.IRMenus;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

/** Samples, payment and goods slots of a Trade-O-Mat, seen as its owner or as a customer. */
public class TradeOMatMenu extends class_1703 {
    private static final int SLOTS = 4;
    /** Whether the player is the owner; decided on the server when the menu opens. */
    public final boolean owner;
    private final class_1263 inventory;
    private final class_3913 data;

    /** Client side: empty slots and data that the server's values are synced into. */
    public TradeOMatMenu(int syncId, class_1661 inv, Boolean owner) {
        this(syncId, inv, new class_1277(SLOTS), new class_3919(2), owner);
    }

    public TradeOMatMenu(int syncId, class_1661 inv, TradeOMatBlockEntity be, class_3913 data, boolean owner) {
        this(syncId, inv, (class_1263) be, data, owner);
    }

    private TradeOMatMenu(int syncId, class_1661 inv, class_1263 inventory, class_3913 data, boolean owner) {
        super(IRMenus.TRADE_O_MAT, syncId);
        method_17359(inventory, SLOTS);
        method_17361(data, 2);
        this.owner = owner;
        this.inventory = inventory;
        this.data = data;
        // Slot indices match the block entity's: DEMAND 0, OFFER 1, INPUT 2, OUTPUT 3. The
        // samples sit beside the customer's want and offer labels, payment and goods to their right.
        method_7621(new Sample(inventory, TradeOMatBlockEntity.DEMAND, 50, 19));
        method_7621(new Sample(inventory, TradeOMatBlockEntity.OFFER, 50, 38));
        method_7621(new class_1735(inventory, TradeOMatBlockEntity.INPUT, 86, 19));
        method_7621(new class_1735(inventory, TradeOMatBlockEntity.OUTPUT, 86, 38) {
            @Override public boolean method_7680(class_1799 stack) { return false; }
        });
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                method_7621(new class_1735(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            method_7621(new class_1735(inv, col, 8 + col * 18, 142));
        method_17360(data);
    }

    public int stock() { return data.method_17390(0); }

    public int totalTrades() { return data.method_17390(1); }

    /**
     * A pick-up click on a sample by the owner sets it to a copy of the cursor stack, or clears it
     * with an empty cursor; the cursor keeps its stack. Every other click on a sample does nothing.
     */
    @Override
    public void method_7593(int index, int button, class_1713 action, class_1657 player) {
        if (index == TradeOMatBlockEntity.DEMAND || index == TradeOMatBlockEntity.OFFER) {
            if (owner && action == class_1713.field_7790) {
                class_1799 cursor = method_34255();
                field_7761.get(index).method_7673(cursor.method_7960() ? class_1799.field_8037 : cursor.method_7972());
            }
            return;
        }
        super.method_7593(index, button, action, player);
    }

    /**
     * INPUT and OUTPUT move to the player's inventory from the end; the player's slots move into
     * INPUT only. The samples never move.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (index < TradeOMatBlockEntity.INPUT || !slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 copy = stack.method_7972();
        if (index < SLOTS ? !method_7616(stack, SLOTS, field_7761.size(), true)
                : !method_7616(stack, TradeOMatBlockEntity.INPUT, TradeOMatBlockEntity.INPUT + 1, false))
            return class_1799.field_8037;
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        return copy;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }

    /** A ghost slot: shows its sample, takes nothing in and gives nothing out. */
    private static class Sample extends class_1735 {
        Sample(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override public boolean method_7680(class_1799 stack) { return false; }

        @Override public boolean method_7674(class_1657 player) { return false; }
    }
}
