// Stand-in for Minecraft's Generic3x3ContainerScreenHandler (class_1716): nine container slots and the player's.
package net.minecraft;

public class class_1716 extends class_1703 {
    private final class_1263 inventory;

    public class_1716(int syncId, class_1661 playerInventory) { this(syncId, playerInventory, new class_1277(9)); }

    public class_1716(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(class_3917.field_17328, syncId);
        method_17359(inventory, 9);
        this.inventory = inventory;
        inventory.method_5432(playerInventory.field_7546);
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 3; c++) method_7621(new class_1735(inventory, c + r * 3, 62 + c * 18, 17 + r * 18));
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++) method_7621(new class_1735(playerInventory, c + r * 9 + 9, 8 + c * 18, 84 + r * 18));
        for (int c = 0; c < 9; c++) method_7621(new class_1735(playerInventory, c, 8 + c * 18, 142));
    }

    @Override public boolean method_7597(class_1657 player) { return inventory.method_5443(player); }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 s = slot.method_7677(), result = s.method_7972();
        if (index < 9 ? !method_7616(s, 9, 45, true) : !method_7616(s, 0, 9, false)) return class_1799.field_8037;
        if (s.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        if (s.method_7947() == result.method_7947()) return class_1799.field_8037;
        slot.method_7667(player, s);
        return result;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        inventory.method_5440(player);
    }
}
