/*
 * Keeps each scaffold block's STRENGTH in step with its neighbours by scheduling a one-tick
 * recheck on placement and on every neighbour update, after which method_9588 recomputes it
 * through strengthFrom. strengthFrom combines isPillar, a downward scan of the column to a solid
 * top face, with the highest STRENGTH among the block below and the four horizontal neighbours,
 * minus one. A negative result breaks the block. REINFORCED blocks skip that calculation for as
 * long as their column stands on a pillar. Use handles iron fences and scaffold stacks, and
 * method_9548 changes how players inside move.
 */
package dev.eml.industrialreborn.block;

import dev.eml.industrialreborn.registry.IRBlocks;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;

/**
 * Iron scaffolding. A block's strength comes from a pillar below it or
 * from the strongest scaffold below or beside it, dropping by one per
 * step; a block without any strength left breaks.
 *
 * Using an iron fence on a block whose column stands on solid ground
 * reinforces it to {@link #REINFORCED}; the fence drops again when the
 * column loses its support. Using a scaffold on the column extends it
 * upwards. Players inside fall slowly and can climb.
 */
public class IronScaffoldBlock extends class_2248 {

    /**
     * STANDARD is the strength of every block in a column on solid ground. REINFORCED is also the
     * property's maximum, so a reinforced block lets neighbours reach 11 and then count down from
     * there.
     */
    public static final int STANDARD = 5;
    public static final int REINFORCED = 12;
    public static final class_2758 STRENGTH = class_2758.method_11867("strength", 0, REINFORCED);

    /**
     * The collision box is inset 1/16 on each horizontal side and is full height, so it is
     * narrower than the block's cell.
     */
    private static final class_265 COLLISION = class_2248.method_9541(1, 0, 1, 15, 16, 15);

    public IronScaffoldBlock(class_4970.class_2251 settings) {
        super(settings);
        // Strength 0 is only the default; real placements go through method_9605, which computes
        // the value.
        method_9590(method_9564().method_11657(STRENGTH, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(STRENGTH);
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return COLLISION;
    }

    @Override
    protected boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return true;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        int strength = strengthFrom(ctx.method_8045(), ctx.method_8037());
        // A negative strength refuses the placement by returning null.
        return strength < 0 ? null : method_9564().method_11657(STRENGTH, strength);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        return strengthFrom(level, pos) >= 0
                || state.method_11654(STRENGTH) == REINFORCED && isPillar(level, pos);
    }

    @Override
    protected void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moved) {
        // Unlike FoamBlock, this has no oldState filter, so every call queues a recheck one tick
        // later.
        level.method_39279(pos, this, 1);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbor, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        // Recompute on the next tick rather than here
        level.method_39279(pos, this, 1);
        // The update returns the state unchanged and leaves the work to the scheduled tick. Each
        // block that then changes or breaks sends its own updates, so a collapse spreads one step
        // per tick.
        return state;
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int own = state.method_11654(STRENGTH);
        // A REINFORCED block keeps its value while its column is a pillar. Losing the pillar drops
        // one iron fence and falls back to the computed strength, which may be negative and break
        // the block as well.
        if (own >= REINFORCED) {
            if (!isPillar(level, pos)) {
                own = strengthFrom(level, pos); // reinforcement lost, the fence drops
                method_9577(level, pos, new class_1799(IRBlocks.IRON_FENCE));
            }
        } else {
            own = strengthFrom(level, pos);
        }

        if (own < 0) {
            // A negative strength breaks the block with method_22352(pos, true); the update that
            // this causes reschedules the neighbours.
            level.method_22352(pos, true);
        } else if (own != state.method_11654(STRENGTH)) {
            // The state is written only when the value changes, so a stable structure stops
            // scheduling rechecks once nothing differs.
            level.method_8652(pos, state.method_11657(STRENGTH, own), 3);
        }
    }

    /**
     * Whether the scaffold column through {@code pos} rests on a block with
     * a solid top face.
     */
    public boolean isPillar(class_1922 level, class_2338 pos) {
        // The walk goes down while the cursor is still this block, and the first block that is not
        // scaffold decides, by whether its upward face is sturdy. If pos is not scaffold, pos
        // itself is tested. Going below method_31607 means the column never reached ground.
        class_2338.class_2339 cursor = pos.method_25503();
        while (level.method_8320(cursor).method_27852(this)) {
            cursor.method_10098(class_2350.field_11033);
            if (cursor.method_10264() < level.method_31607()) {
                return false;
            }
        }
        return level.method_8320(cursor).method_26206(level, cursor, class_2350.field_11036);
    }

    /**
     * Strength for this position: {@link #STANDARD} on top of a pillar,
     * or the strongest scaffold below or beside minus one, whichever is
     * higher. Negative means unsupported.
     */
    public int strengthFrom(class_1922 level, class_2338 pos) {
        // Starting at 0 means that a position with no pillar below and no scaffold neighbour
        // returns -1, which counts as unsupported.
        int strength = 0;
        // The block below passes both when it is solid-topped ground itself and when it is a
        // scaffold column ending on such ground, so every block of a grounded column gets
        // STANDARD.
        if (isPillar(level, pos.method_10074())) {
            strength = STANDARD + 1; // one less to grow from
        }
        // Example: a block on solid ground starts at 6 and returns 5. A block beside it takes
        // max(0, 5) and returns 4, and so on out to 0, after which the next block gets -1. A block
        // next to a REINFORCED one returns 11.
        strength = compare(level, pos.method_10074(), strength);
        for (class_2350 d : class_2350.class_2353.field_11062) {
            strength = compare(level, pos.method_10093(d), strength);
        }
        return strength - 1;
    }

    private int compare(class_1922 level, class_2338 pos, int strength) {
        class_2680 neighbor = level.method_8320(pos);
        if (!neighbor.method_27852(this)) {
            // Blocks that are not scaffold leave strength as it is; a scaffold raises it to its
            // own STRENGTH when that is higher.
            return strength;
        }
        return Math.max(strength, Math.min(neighbor.method_11654(STRENGTH), REINFORCED));
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Fence use is refused with field_47733 when the block is already REINFORCED or the column
        // is not a pillar. The pillar test is the same one method_9588 uses to keep the
        // reinforcement.
        if (stack.method_31574(IRBlocks.IRON_FENCE.method_8389())) {
            if (state.method_11654(STRENGTH) == REINFORCED || !isPillar(level, pos)) {
                return class_9062.field_47733;
            }
            if (!level.field_9236) {
                stack.method_57008(1, player);
                level.method_8652(pos, state.method_11657(STRENGTH, REINFORCED), 3);
                level.method_8396(null, pos, field_23162.method_10598(), class_3419.field_15245, 1.0f, 1.0f);
            }
            return class_9062.method_55644(level.field_9236);
        }
        if (stack.method_31574(method_8389()) && !player.method_5715()) {
            // Extend the column: place a new block on top of it
            class_2338.class_2339 cursor = pos.method_25503();
            while (level.method_8320(cursor).method_27852(this) && cursor.method_10264() < level.method_31600()) {
                cursor.method_10098(class_2350.field_11036);
            }
            // The target must be inside the world (method_24794) and replaceable (method_45474).
            // The new block then gets strengthFrom at its own spot, e.g. 5 on top of a grounded
            // column, and is refused if that value is negative.
            if (!level.method_24794(cursor) || !level.method_8320(cursor).method_45474()) {
                return class_9062.field_47733;
            }
            int s = strengthFrom(level, cursor);
            if (s < 0) {
                return class_9062.field_47733;
            }
            if (!level.field_9236) {
                level.method_8652(cursor, method_9564().method_11657(STRENGTH, s), 3);
                level.method_8396(null, cursor, field_23162.method_10598(), class_3419.field_15245, 1.0f, 1.0f);
                stack.method_57008(1, player);
            }
            return class_9062.method_55644(level.field_9236);
        }
        // Any other item, or a scaffold used while sneaking, falls back to the superclass
        // handling.
        return super.method_55765(stack, state, level, pos, player, hand, hit);
    }

    @Override
    protected void method_9548(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity) {
        // Only players are affected; other entities keep their motion.
        if (!(entity instanceof class_1657 player)) {
            return;
        }
        player.method_38785(); // resets the fall, so no fall damage

        // The vertical speed is floored at -0.15, and pressing forward or against a wall raises
        // anything below 0.2 to 0.2. For example, -0.5 becomes -0.15, or 0.2 when the player is
        // pushing forward, while an upward 0.3 is left alone.
        class_243 velocity = player.method_18798();
        double fallSpeed = Math.max(velocity.field_1351, -0.15); // slowed fall
        if ((player.field_6250 > 0 || player.field_5976) && fallSpeed < 0.2) {
            fallSpeed = 0.2; // climb when moving forward or pushing against a wall
        }
        // Velocity is written only when the vertical part changed, so a player already rising at
        // 0.2 or more is untouched.
        if (fallSpeed != velocity.field_1351) {
            player.method_18800(velocity.field_1352, fallSpeed, velocity.field_1350);
        }
    }
}
