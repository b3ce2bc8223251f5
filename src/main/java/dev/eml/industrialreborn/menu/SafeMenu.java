/*
 * The Personal Safe's menu: six rows of nine over the safe's 54 items, then the player's inventory
 * and hotbar. Shift-clicking moves a stack between the safe and the player. The menu stays usable
 * only while the items' method_5443 holds for the player.
 */
package dev.eml.industrialreborn.menu;

import dev.eml.industrialreborn.block.entity.PersonalSafeBlockEntity;
import dev.eml.industrialreborn.registry.IRMenus;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/** Six rows of nine safe slots above the player's inventory. */
public class SafeMenu extends class_1703 {
    private static final int SIZE = PersonalSafeBlockEntity.SIZE;
    private final class_1263 items;

    /** Client side: 54 empty slots that the server's contents are synced into. */
    public SafeMenu(int syncId, class_1661 inv) {
        this(syncId, inv, new class_1277(SIZE));
    }

    public SafeMenu(int syncId, class_1661 inv, class_1263 items) {
        super(IRMenus.SAFE, syncId);
        method_17359(items, SIZE);
        this.items = items;
        items.method_5432(inv.field_7546);
        for (int row = 0; row < 6; row++)
            for (int col = 0; col < 9; col++)
                method_7621(new class_1735(items, col + row * 9, 8 + col * 18, 18 + row * 18));
        // The player's slots sit as in a six-row chest: main rows from y 139, hotbar at 197,
        // matching the 222-pixel background.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                method_7621(new class_1735(inv, col + row * 9 + 9, 8 + col * 18, 139 + row * 18));
        for (int col = 0; col < 9; col++)
            method_7621(new class_1735(inv, col, 8 + col * 18, 197));
    }

    /**
     * Safe slots go to the player's inventory from the end; the player's slots go into the safe
     * from the start. Returns a copy of the moved stack, or empty when nothing could move.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 copy = stack.method_7972();
        if (index < SIZE ? !method_7616(stack, SIZE, field_7761.size(), true)
                : !method_7616(stack, 0, SIZE, false))
            return class_1799.field_8037;
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        return copy;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return items.method_5443(player);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        items.method_5440(player);
    }
}
