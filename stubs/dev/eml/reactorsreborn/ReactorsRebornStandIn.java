// Stand-in for Reactors Reborn's content: the reactorsreborn:reactor_core block and its heat-keeping block entity.
package dev.eml.reactorsreborn;

import com.mojang.serialization.MapCodec;

import net.minecraft.*;

public final class ReactorsRebornStandIn {
    public static ReactorCoreBlock REACTOR_CORE;
    public static class_2591<ReactorCoreBlockEntity> REACTOR_CORE_TYPE;

    private ReactorsRebornStandIn() {}

    /** Registers the reactor block and block entity type; the host calls it when Reactors Reborn is present. */
    public static void register() {
        if (REACTOR_CORE != null) return;
        class_2960 id = class_2960.method_60655("reactorsreborn", "reactor_core");
        REACTOR_CORE = class_2378.method_10230(class_7923.field_41175, id, new ReactorCoreBlock(class_4970.class_2251.method_9637().method_9632(5)));
        REACTOR_CORE_TYPE = class_2378.method_10230(class_7923.field_41181, id,
                class_2591.class_2592.method_20528(ReactorCoreBlockEntity::new, REACTOR_CORE).method_11034(null));
    }

    public static class ReactorCoreBlock extends class_2237 {
        public ReactorCoreBlock(class_4970.class_2251 settings) { super(settings); }

        @Override protected MapCodec<ReactorCoreBlock> method_53969() { return method_54094(ReactorCoreBlock::new); }

        @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return new ReactorCoreBlockEntity(pos, state); }

        @Override
        public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
            return world.field_9236 ? null : method_31618(type, REACTOR_CORE_TYPE, (w, p, s, be) -> be.tick());
        }
    }

    /** Heat and max heat, settable; while active the core heats by HEATING a tick up to its max heat. */
    public static class ReactorCoreBlockEntity extends class_2586 {
        public static final int HEATING = 5;
        public int heat, maxHeat = 10_000;
        public boolean active;

        public ReactorCoreBlockEntity(class_2338 pos, class_2680 state) { super(REACTOR_CORE_TYPE, pos, state); }

        public void tick() {
            if (active && heat < maxHeat) {
                heat = Math.min(maxHeat, heat + HEATING);
                method_5431();
            }
        }

        /** Power output: a tenth of the heat while active. */
        public int output() { return active ? heat / 10 : 0; }
    }
}
