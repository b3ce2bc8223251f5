/*
 * Connects Advanced Reborn's two dynamite items to this mod's dynamite stick block. init()
 * resolves both items from the item registry and registers a use-on-block handler that places a
 * plain or industrial stick in their place. prime() later turns a stick back into a fused,
 * gravity-free DynamiteEntity, and item() returns a single stack for drops. init() must run before
 * the other two methods, because the item fields start out null.
 */
package dev.eml.industrialreborn.compat;

import dev.eml.industrialreborn.IRConfig;
import dev.eml.industrialreborn.block.DynamiteStickBlock;
import dev.eml.industrialreborn.registry.IRBlocks;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.pitan76.advancedreborn.entities.DynamiteEntity;

/**
 * Advanced Reborn dynamite integration: places its dynamite items as sticks and
 * primes them. Loaded reflectively by Compat only when Advanced Reborn is present.
 */
public final class ArDynamite implements DynamiteHooks {

    /**
     * These fields are resolved by id in init() and stay null until then.
     */
    private class_1792 dynamite, industrial;

    @Override
    public void init() {
        this.dynamite = class_7923.field_41178.method_10223(
                class_2960.method_60655("advanced_reborn", "dynamite"));
        this.industrial = class_7923.field_41178.method_10223(
                class_2960.method_60655("advanced_reborn", "industrial_dynamite"));

        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            // Placement can be turned off by config; spectators never place
            if (!IRConfig.bool(IRConfig.DYNAMITE_PLACE) || player.method_7325()) return class_1269.field_5811;
            // Only the hand used in this click is checked, so holding dynamite in the other hand
            // does nothing.
            class_1799 stack = player.method_5998(hand);
            boolean ind;
            if (stack.method_31574(dynamite)) ind = false;
            else if (stack.method_31574(industrial)) ind = true;
            else return class_1269.field_5811;

            // The placement context works out where a block would go for this hit. canPlace fails
            // when that position can't be replaced.
            class_1750 ctx = new class_1750(new class_1838(player, hand, hit));
            if (!ctx.method_7716()) return class_1269.field_5811;

            class_2338 pos = ctx.method_8037();
            // A player barred from building there, as in adventure mode, places no stick.
            if (!player.method_7343(pos, hit.method_17780(), stack)) return class_1269.field_5811;
            // forFace returns null when no stick can attach to the clicked face at that position,
            // and the click then passes on.
            class_2680 s = IRBlocks.DYNAMITE_STICK.forFace(level, pos, hit.method_17780(),
                    ind ? DynamiteStickBlock.Kind.INDUSTRIAL : DynamiteStickBlock.Kind.NORMAL);
            if (s == null) return class_1269.field_5811;

            // Only the server changes the world and the stack. The client still returns a success
            // result below so the hand swings at once. Flag 3 notifies neighbours and sends the
            // change to clients.
            if (!level.field_9236) {
                level.method_8652(pos, s, 3);
                level.method_8396(null, pos, class_3417.field_14718, class_3419.field_15245, 0.7f, 1.2f);
                // One item is used per placement.
                stack.method_57008(1, player);
            }
            return class_1269.method_29236(level.field_9236);
        });
    }

    @Override
    public void prime(class_1937 level, class_2338 pos, boolean ind, int fuse) {
        // The entity is placed at the centre of the block, 0.3 above its floor.
        DynamiteEntity e = new DynamiteEntity(level, pos.method_10263() + 0.5, pos.method_10264() + 0.3,
                pos.method_10260() + 0.5);
        e.setIndustrial(ind);
        e.setFuse(fuse);
        // Held in place where it was primed
        e.stopped = true;
        // With gravity off and stopped set, the entity stays where the stick was.
        e.method_5875(true);
        level.method_8649(e);
        level.method_8396(null, pos, class_3417.field_15079, class_3419.field_15245, 1f, 1f);
    }

    @Override
    public class_1799 item(boolean ind) {
        // Returns a new single-item stack each call, so callers can change it freely.
        return new class_1799(ind ? industrial : dynamite);
    }
}
