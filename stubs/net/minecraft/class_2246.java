// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks the mod and the runs use.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = reg("air", new class_2248(class_4970.class_2251.method_9637().method_26250()));
    public static final class_2248 field_10340 = reg("stone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6)));
    public static final class_2248 field_10445 = reg("cobblestone", new class_2248(class_4970.class_2251.method_9637().method_9629(2, 6)));
    public static final class_2248 field_10102 = reg("sand", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5f)));
    public static final class_2248 field_10033 = reg("glass", new class_2248(class_4970.class_2251.method_9637().method_9632(0.3f).method_22488()));
    public static final class_2248 field_10212 = reg("iron_ore", new class_2248(class_4970.class_2251.method_9637().method_9632(3)));
    public static final class_2248 field_10085 = reg("iron_block", new class_2248(class_4970.class_2251.method_9637().method_9629(5, 6)));
    public static final class_2248 field_10161 = reg("oak_planks", new class_2248(class_4970.class_2251.method_9637().method_9629(2, 3).method_50013()));
    public static final class_2248 field_9987 = reg("bedrock", new class_2248(class_4970.class_2251.method_9637().method_9629(-1, 3600000).method_42327()));
    public static final class_2248 field_10375 = reg("tnt", new class_2530(class_4970.class_2251.method_9637().method_9618().method_50013()));
    public static final class_2248 field_10036 = reg("fire", new class_4770(class_4970.class_2251.method_9637().method_9634().method_9618().method_51371().method_42327()));
    public static final class_2248 field_10167 = reg("rail", new class_2241(class_4970.class_2251.method_9637().method_9634().method_9632(0.7f)));
    public static final class_2248 field_10034 = reg("chest", new class_2281(class_4970.class_2251.method_9637().method_9632(2.5f)));
    /** A redstone block: powers every neighbour at 15. */
    public static final class_2248 field_10002 = reg("redstone_block", new class_2248(class_4970.class_2251.method_9637().method_9629(5, 6)) {
        @Override protected boolean method_9506(class_2680 state) { return true; }
        @Override protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 15; }
    });

    static {
        // The game fills tags from data packs, but here this line is the tag's only source, so the
        // tag holds the plain rail alone.
        class_7923.field_41175.addToTag(class_3481.field_15463, field_10167);
    }

    private static class_2248 reg(String id, class_2248 block) { return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block); }

    private class_2246() {}
}
