// Stand-in for Minecraft's Items (class_1802): the vanilla items the mod and the runs use.
package net.minecraft;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class class_1802 {
    public static final class_1792 field_8162 = reg("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_20391 = block(class_2246.field_10340, "stone");
    public static final class_1792 field_20412 = block(class_2246.field_10445, "cobblestone");
    public static final class_1792 field_8858 = block(class_2246.field_10102, "sand");
    public static final class_1792 field_8280 = block(class_2246.field_10033, "glass");
    public static final class_1792 field_8599 = block(class_2246.field_10212, "iron_ore");
    public static final class_1792 field_8773 = block(class_2246.field_10085, "iron_block");
    public static final class_1792 field_8118 = block(class_2246.field_10161, "oak_planks");
    public static final class_1792 field_8626 = block(class_2246.field_10375, "tnt");
    public static final class_1792 field_8129 = block(class_2246.field_10167, "rail");
    public static final class_1792 field_8106 = block(class_2246.field_10034, "chest");
    public static final class_1792 field_8793 = block(class_2246.field_10002, "redstone_block");
    public static final class_1792 field_8620 = reg("iron_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8600 = reg("stick", new class_1792(new class_1792.class_1793()));
    /**
     * Gets 250 durability from this stub's ToolItem, while Minecraft's diamond pickaxe has 1561.
     */
    public static final class_1792 field_8377 = reg("diamond_pickaxe", new class_1831(new class_1792.class_1793()));
    public static final class_1792 field_8403 = reg("iron_pickaxe", new class_1831(new class_1792.class_1793()));
    public static final class_1792 field_8699 = reg("iron_shovel", new class_1831(new class_1792.class_1793()));
    public static final class_1792 field_8851 = reg("light_gray_dye", new class_1769(class_1767.field_7967, new class_1792.class_1793()));
    public static final class_1792 field_8264 = reg("red_dye", new class_1769(class_1767.field_7964, new class_1792.class_1793()));
    public static final class_1792 field_8345 = reg("blue_dye", new class_1769(class_1767.field_7966, new class_1792.class_1793()));
    /**
     * The defense map has no entry for animal body armor, which Minecraft's iron material
     * includes.
     */
    private static final class_6880<class_1741> IRON = class_2378.method_47985(class_7923.field_48976, class_2960.method_60656("iron"),
            new class_1741(defense(2, 5, 6, 2), 9, class_3417.field_14862, () -> class_1856.method_8091(field_8620),
                    List.of(new class_1741.class_9196(class_2960.method_60656("iron"))), 0, 0));
    public static final class_1792 field_8660 = reg("iron_boots", new class_1738(IRON, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7895(195)));
    public static final class_1792 field_8743 = reg("iron_helmet", new class_1738(IRON, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7895(165)));

    static {
        // Tag members are set in code here; Minecraft loads them from data pack tag files.
        class_7923.field_41178.addToTag(class_3489.field_15532, field_8858);
    }

    private static Map<class_1738.class_8051, Integer> defense(int feet, int legs, int chest, int head) {
        Map<class_1738.class_8051, Integer> m = new EnumMap<>(class_1738.class_8051.class);
        m.put(class_1738.class_8051.field_41937, feet);
        m.put(class_1738.class_8051.field_41936, legs);
        m.put(class_1738.class_8051.field_41935, chest);
        m.put(class_1738.class_8051.field_41934, head);
        return m;
    }

    private static class_1792 block(class_2248 block, String id) { return reg(id, new class_1747(block, new class_1792.class_1793())); }

    private static class_1792 reg(String id, class_1792 item) { return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item); }

    private class_1802() {}
}
