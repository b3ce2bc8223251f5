// Stand-in for Minecraft's DoorBlock (class_2323): two halves, opens by hand if its block set allows it, and follows
// redstone at either half.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2323 extends class_2248 {
    public static final class_2746 OPEN = class_2746.method_11825("open");
    public static final class_2754<Half> HALF = class_2754.method_11850("half", Half.class);
    private final class_8177 type;

    public class_2323(class_8177 type, class_4970.class_2251 settings) {
        super(settings);
        this.type = type;
        method_9590(method_9564().method_11657(OPEN, false).method_11657(HALF, Half.LOWER));
    }

    /**
     * Only OPEN and HALF exist here; the game's door also has FACING, HINGE and POWERED.
     */
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(OPEN, HALF); }

    /** The lower half, where the block above is free for the upper one. */
    @Override @Nullable public class_2680 method_9605(class_1750 ctx) {
        return ctx.method_8045().method_8320(ctx.method_8037().method_10084()).method_45474() ? method_9564() : null;
    }

    @Override public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        world.method_8652(pos.method_10084(), state.method_11657(HALF, Half.UPPER), 3);
    }

    /** Each half takes the other's state, and goes when the other half goes. */
    @Override protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbor, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        Half half = state.method_11654(HALF);
        // Unlike the game, the lower half ignores the block below, so it stays when its support
        // goes.
        if (direction != (half == Half.LOWER ? class_2350.field_11036 : class_2350.field_11033)) return state;
        return neighbor.method_27852(this) && neighbor.method_11654(HALF) != half
                ? neighbor.method_11657(HALF, half) : class_2246.field_10124.method_9564();
    }

    @Override protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        // Closed is one fixed slab and open is empty here, while the game turns the shape with
        // facing and keeps a thin shape when open.
        return state.method_11654(OPEN) ? class_259.method_1073() : class_2248.method_9541(0, 0, 0, 16, 16, 3);
    }

    @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!type.canOpenByHand()) return class_1269.field_5811;
        world.method_8652(pos, state.method_11657(OPEN, !state.method_11654(OPEN)), 10);
        return class_1269.method_29236(world.field_9236);
    }

    @Override protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 source, class_2338 sourcePos, boolean notify) {
        class_2338 other = state.method_11654(HALF) == Half.LOWER ? pos.method_10084() : pos.method_10074();
        boolean powered = world.method_49803(pos) || world.method_49803(other);
        if (powered != state.method_11654(OPEN)) world.method_8652(pos, state.method_11657(OPEN, powered), 2);
    }

    /** DoubleBlockHalf. */
    public enum Half implements class_3542 {
        UPPER, LOWER;

        @Override public String method_15434() { return name().toLowerCase(java.util.Locale.ROOT); }
    }
}
