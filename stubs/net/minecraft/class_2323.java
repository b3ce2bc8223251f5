// Stand-in for Minecraft's DoorBlock (class_2323): opens by hand if its block set allows it, and follows redstone.
package net.minecraft;

public class class_2323 extends class_2248 {
    public static final class_2746 OPEN = class_2746.method_11825("open");
    private final class_8177 type;

    public class_2323(class_8177 type, class_4970.class_2251 settings) {
        super(settings);
        this.type = type;
        method_9590(method_9564().method_11657(OPEN, false));
    }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(OPEN); }

    @Override protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        return state.method_11654(OPEN) ? class_259.method_1073() : class_2248.method_9541(0, 0, 0, 16, 16, 3);
    }

    @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!type.canOpenByHand()) return class_1269.field_5811;
        world.method_8652(pos, state.method_11657(OPEN, !state.method_11654(OPEN)), 10);
        return class_1269.method_29236(world.field_9236);
    }

    @Override protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 source, class_2338 sourcePos, boolean notify) {
        boolean powered = world.method_49803(pos);
        if (powered != state.method_11654(OPEN)) world.method_8652(pos, state.method_11657(OPEN, powered), 2);
    }
}
