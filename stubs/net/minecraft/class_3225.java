// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): a player using an item on a block or
// in the air, in the game's order (Fabric's UseBlockCallback first, then the block, then the item).
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;

public class class_3225 {
    private final class_3222 player;

    public class_3225(class_3222 player) { this.player = player; }

    /**
     * Skips the game's spectator handling and item cooldown check, and hands the block the held
     * stack itself where the game passes a copy.
     */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_1269 event = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (event != class_1269.field_5811) return event;
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        boolean holding = !player.method_5998(class_1268.field_5808).method_7960() || !player.method_5998(class_1268.field_5810).method_7960();
        if (!(player.method_5715() && holding)) {
            class_9062 r = state.method_26204().method_55765(stack, state, world, pos, player, hand, hit);
            if (r.method_55643()) return r == class_9062.field_47728 ? class_1269.field_5812 : class_1269.field_21466;
            if (r == class_9062.field_47731 && hand == class_1268.field_5808) {
                class_1269 used = state.method_26204().method_55766(state, world, pos, player, hit);
                if (used.method_23665()) return used;
            }
        }
        if (stack.method_7960()) return class_1269.field_5811;
        int count = stack.method_7947();
        // Calls the item directly; the game goes through the stack, which also applies
        // adventure-mode placement rules and use statistics.
        class_1269 r = stack.method_7909().method_7884(new class_1838(player, hand, hit));
        if (player.method_7337()) stack.method_7939(count);
        return r;
    }

    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        class_1271<class_1799> r = stack.method_7909().method_7836(world, player, hand);
        class_1799 result = r.method_5466();
        if (result != stack || result.method_7960()) player.method_6122(hand, result.method_7960() ? class_1799.field_8037 : result);
        return r.method_5467();
    }

    /** The player's own use on a block face, holding what is in that hand. */
    public class_1269 useOn(class_2338 pos, class_2350 side, class_1268 hand) {
        class_3965 hit = new class_3965(pos.method_46558().method_1019(new class_243(side.method_10148() * 0.5, side.method_10164() * 0.5, side.method_10165() * 0.5)), side, pos, false);
        return method_14262(player, player.method_37908(), player.method_5998(hand), hand, hit);
    }

    public class_1269 useInAir(class_1268 hand) { return method_14256(player, player.method_37908(), player.method_5998(hand), hand); }
}
