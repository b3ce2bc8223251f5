// Stand-in for Minecraft's ChestBlockEntity (class_2595): 27 slots.
package net.minecraft;

public class class_2595 extends class_2624 {
    public static final class_2591<class_2595> TYPE = class_2378.method_10230(class_7923.field_41181, class_2960.method_60656("chest"),
            class_2591.class_2592.<class_2595>method_20528(class_2595::new, class_2246.field_10034).method_11034(null));
    private class_2371<class_1799> stacks = class_2371.method_10213(27, class_1799.field_8037);

    public class_2595(class_2338 pos, class_2680 state) { super(TYPE, pos, state); }

    @Override protected class_2561 method_17823() { return class_2561.method_43471("container.chest"); }
    @Override protected class_2371<class_1799> method_11282() { return stacks; }
    @Override protected void method_11281(class_2371<class_1799> list) { stacks = list; }
    /**
     * This gives null, where the game builds a 9 by 3 chest screen; loot tables are also neither
     * read nor saved here.
     */
    @Override protected class_1703 method_5465(int syncId, class_1661 inv) { return null; }
    @Override public int method_5439() { return 27; }

    @Override protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) { class_1262.method_5426(nbt, stacks, registries); }
    @Override protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        stacks = class_2371.method_10213(27, class_1799.field_8037);
        class_1262.method_5429(nbt, stacks, registries);
    }
}
