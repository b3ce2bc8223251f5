// Stand-in for Minecraft's ChestBlock (class_2281): a 27-slot container that drops its contents when broken.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/**
 * Unlike the game's chest, this stub has no facing, no double-chest pairing and no waterlogging.
 */
public class class_2281 extends class_2237 {
    public class_2281(class_4970.class_2251 settings) { super(settings); }

    @Override protected MapCodec<? extends class_2237> method_53969() { return method_54094(class_2281::new); }
    @Override protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
    @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2595(pos, state); }

    @Override protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (!newState.method_27852(this) && world.method_8321(pos) instanceof class_2595 chest) class_1264.method_5451(world, pos, chest);
        super.method_9536(state, world, pos, newState, moved);
    }
}
