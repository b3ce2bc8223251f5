// Stand-in for Minecraft's BlockItem (class_1747): places its block where the use points, if it may stand there.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1747 extends class_1792 {
    private static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.putIfAbsent(block, this);
    }

    static class_1792 forBlock(class_2248 block) { return BLOCK_ITEMS.getOrDefault(block, class_1802.field_8162); }

    public class_2248 method_7711() { return block; }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1750 place = new class_1750(ctx);
        if (!place.method_7716()) return class_1269.field_5814;
        class_2680 state = block.method_9605(place);
        class_1937 world = place.method_8045();
        class_2338 pos = place.method_8037();
        if (state == null || !block.method_9558(state, world, pos)) return class_1269.field_5814;
        // The block is set only when the world is not the client here, while Minecraft's BlockItem
        // sets it on both sides.
        if (!world.field_9236) {
            if (!world.method_8652(pos, state, 11)) return class_1269.field_5814;
            block.method_9567(world, pos, world.method_8320(pos), place.method_8036(), place.method_8041());
            // Volume and pitch are fixed at 1 in this stub, unlike Minecraft's BlockItem, which
            // takes them from the block's sound group.
            world.method_8396(null, pos, state.method_26204().field_23162.method_10598(), class_3419.field_15245, 1, 1);
        }
        place.method_8041().method_57008(1, place.method_8036());
        return class_1269.method_29236(world.field_9236);
    }
}
