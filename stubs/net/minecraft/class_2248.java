// Stand-in for Minecraft's Block (class_2248): states, placement, drops and landing.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
        method_9515(builder);
        stateManager = new class_2689<>(this, builder.properties);
        defaultState = stateManager.method_11662().get(0);
    }

    @Override protected MapCodec<? extends class_2248> method_53969() { return method_54094(class_2248::new); }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}
    public class_2689<class_2248, class_2680> method_9595() { return stateManager; }
    public final class_2680 method_9564() { return defaultState; }
    protected final void method_9590(class_2680 state) { defaultState = state; }

    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.method_1081(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    @Nullable
    public class_2680 method_9605(class_1750 ctx) { return method_9564(); }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {}

    public void method_9586(class_1937 world, class_2338 pos, class_1927 explosion) {}
    public boolean method_9533(class_1927 explosion) { return true; }
    public class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state) { return new class_1799(this); }

    /** Default landing: fall damage at the full rate. */
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        entity.method_5747(fallDistance, 1.0F, world.method_48963().method_48827());
    }

    /** Default landing: the vertical speed stops. */
    public void method_9502(class_1922 world, class_1297 entity) {
        class_243 v = entity.method_18798();
        entity.method_18800(v.field_1352, 0, v.field_1350);
    }

    @Override public class_1792 method_8389() { return class_1747.forBlock(this); }

    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.field_9236 || stack.method_7960() || !world.method_8450().method_8355(class_1928.field_19392)) return;
        // The item is spawned exactly at the block centre with no motion, whereas the game adds a
        // small random offset and velocity.
        class_1542 drop = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
        world.method_8649(drop);
    }

    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, @Nullable class_2586 be,
                                               @Nullable class_1297 entity, class_1799 tool) {
        return state.method_26204().method_9560(state, new class_8567.class_8568(world, pos, be, entity, tool));
    }

    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, @Nullable class_2586 be,
                                   @Nullable class_1297 entity, class_1799 tool) {
        if (world instanceof class_3218 server) {
            // The game then also runs the state's stacks-dropped hook, through which ores spill
            // experience, and that step does not happen here.
            method_9609(state, server, pos, be, entity, tool).forEach(s -> method_9577(world, pos, s));
        }
    }

    public static void method_9497(class_2680 state, class_1937 world, class_2338 pos) {
        method_9511(state, world, pos, world.method_8321(pos), null, class_1799.field_8037);
    }

    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
