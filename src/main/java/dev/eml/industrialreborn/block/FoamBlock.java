/*
 * Turns soft foam into a FoamWallBlock of colour field_7967, either by chance on a scheduled tick
 * or at once when a player uses an item from class_3489.field_15532 on it. Placement schedules the
 * first check, and each check that fails schedules the next, so the foam keeps one pending tick
 * until it hardens. harden replaces the block, which ends the cycle.
 */
package dev.eml.industrialreborn.block;

import dev.eml.industrialreborn.IRConfig;
import dev.eml.industrialreborn.registry.IRBlocks;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

/**
 * Soft foam that hardens into {@link FoamWallBlock}, faster in brighter
 * light and never in complete darkness. Using an item from the checked
 * tag on it hardens it on the spot.
 *
 * Hardening is checked on a scheduled tick started on placement and
 * re-armed until the foam hardens.
 */
public class FoamBlock extends class_2248 {

    /** Delay between hardening checks, in ticks (25 seconds). */
    public static final int CHECK_TICKS = 500;

    public FoamBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moved) {
        // Only placement from another block schedules a check, so a change between two states of
        // this block does not queue a second pending tick.
        if (!oldState.method_27852(this)) {
            level.method_39279(pos, this, CHECK_TICKS);
        }
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // A roll of 0 to 999 must not exceed light times 6 times harden_speed. For example, light
        // 10 at speed 1.0 gives 60, a chance of 61 in 1000 per check. The light > 0 test stops
        // light 0 from passing on a roll of 0, since 0 >= 0.
        int light = level.method_22339(pos);
        // Brighter hardens faster; no light never hardens
        if (light * 6 * IRConfig.dbl(IRConfig.FOAM_HARDEN_SPEED) >= random.method_43048(1000) && light > 0) {
            harden(level, pos);
        } else {
            level.method_39279(pos, this, CHECK_TICKS); // not yet — check again later
        }
    }

    public static void harden(class_1937 level, class_2338 pos) {
        // Both the tick and player use end here, and the new wall always starts at field_7967, the
        // same colour as FoamWallBlock's default state.
        level.method_8652(pos, IRBlocks.FOAM_WALL.method_9564()
                .method_11657(FoamWallBlock.COLOR, class_1767.field_7967), 3);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Items outside the tag return field_47731 and leave the use to other handling. For a tag
        // item both sides pass this point, but only the server changes the world.
        if (!stack.method_31573(class_3489.field_15532)) {
            return class_9062.field_47731;
        }
        if (!level.field_9236) {
            harden(level, pos);
            stack.method_57008(1, player);
            level.method_8396(null, pos, class_3417.field_15144, class_3419.field_15245, 1.0f, 1.0f);
        }
        // Both sides return method_55644 of the side flag, so the client's result matches the
        // server's even though the client changed nothing.
        return class_9062.method_55644(level.field_9236);
    }
}
