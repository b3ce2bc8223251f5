/*
 * Models a dynamite stick as a block state that holds the face it is attached to and its kind, and
 * hands all priming and item creation to Compat.dynamite(). Placement goes through forFace, which
 * rejects field_11033 and then checks that the block behind the chosen face can hold the stick.
 * The same support test runs again whenever the neighbour on the supporting side changes, and the
 * stick becomes field_10124's default state when that test fails. Redstone, both on neighbour
 * updates and on first placement, reaches light, which removes the block on the server and primes
 * it with the stick's kind. Being caught in another explosion primes it again with a short random
 * fuse.
 */
package dev.eml.industrialreborn.block;

import dev.eml.industrialreborn.compat.Compat;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3542;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

import org.jetbrains.annotations.Nullable;

/**
 * A dynamite stick attached to a block face (any face but the bottom).
 *
 * The {@link #KIND} property picks normal or industrial dynamite.
 * Priming, the dropped item and the pick item are handed to
 * {@link Compat#dynamite()}.
 */
public class DynamiteStickBlock extends class_2248 {

    /**
     * field_11033 is left out of the allowed values, so no state can face it; forFace checks for
     * that face and returns null instead of building a state.
     */
    public static final class_2753 FACING = class_2753.method_11844("facing", d -> d != class_2350.field_11033);
    public static final class_2746 LINKED = class_2746.method_11825("linked");
    public static final class_2754<Kind> KIND = class_2754.method_11850("kind", Kind.class);

    /** Fuse when lit by redstone. */
    public static final int FUSE_REDSTONE = 40;

    /** Fuse for remote ignition. */
    public static final int FUSE_REMOTE = 5;

    public enum Kind implements class_3542 {
        NORMAL, INDUSTRIAL;

        @Override
        public String method_15434() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Sizes are in sixteenths of a block. FLOOR is a centred post 9.6 tall, and each wall shape
     * hugs the side next to its support, e.g. NORTH spans z 11.2 to 16, the side of the block that
     * method_9558 tests for facing field_11043.
     */
    private static final class_265 FLOOR = class_2248.method_9541(6.4, 0, 6.4, 9.6, 9.6, 9.6);
    private static final class_265 NORTH = class_2248.method_9541(5.6, 3.2, 11.2, 10.4, 12.8, 16);
    private static final class_265 SOUTH = class_2248.method_9541(5.6, 3.2, 0, 10.4, 12.8, 4.8);
    private static final class_265 WEST = class_2248.method_9541(11.2, 3.2, 5.6, 16, 12.8, 10.4);
    private static final class_265 EAST = class_2248.method_9541(0, 3.2, 5.6, 4.8, 12.8, 10.4);

    public DynamiteStickBlock(class_4970.class_2251 settings) {
        super(settings);
        // The defaults are FACING field_11036, not linked and NORMAL; forFace overrides FACING and
        // KIND.
        method_9590(method_9564()
                .method_11657(FACING, class_2350.field_11036)
                .method_11657(LINKED, false)
                .method_11657(KIND, Kind.NORMAL));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, LINKED, KIND);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        // FACING can never hold field_11033, so the default branch is reached only by field_11036
        // and gives it the floor post.
        return switch (state.method_11654(FACING)) {
            case field_11043 -> NORTH;
            case field_11035 -> SOUTH;
            case field_11039 -> WEST;
            case field_11034 -> EAST;
            default -> FLOOR;
        };
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        // The same class_259.method_1073() shape is returned for every state, while the shape from
        // method_9530 changes with FACING.
        return class_259.method_1073();
    }

    /**
     * @return the default state for a stick placed on {@code face}, or null
     * when that face can't carry one.
     */
    @Nullable
    public class_2680 forFace(class_4538 level, class_2338 pos, class_2350 face, Kind kind) {
        // This check comes before the state is built because method_11657 would reject
        // field_11033, which is not among FACING's values.
        if (face == class_2350.field_11033) {
            return null;
        }
        class_2680 state = method_9564().method_11657(FACING, face).method_11657(KIND, kind);
        // This delegates to method_9558, so the same support test guards both placement and later
        // updates. For example, facing field_11043 tests the neighbour one step in the opposite
        // direction, and null comes back if that neighbour fails the test.
        return method_9558(state, level, pos) ? state : null;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Placement through the context always yields NORMAL; forFace is the entry point that
        // accepts another kind.
        return forFace(ctx.method_8045(), ctx.method_8037(), ctx.method_8038(), Kind.NORMAL);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        class_2350 facing = state.method_11654(FACING);
        // The support is the neighbour opposite FACING, and the face tested with method_26206 is
        // its face pointing back toward the stick, which is FACING itself.
        class_2338 support = pos.method_10093(facing.method_10153());
        return level.method_8320(support).method_26206(level, support, facing);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbor, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        // Only an update from the support is rechecked, because direction.method_10153() equal to
        // FACING means the changed neighbour is the support. A failed check swaps in field_10124's
        // default state, and updates from any other side keep the state as it is.
        return direction.method_10153() == state.method_11654(FACING) && !method_9558(state, level, pos)
                ? class_2246.field_10124.method_9564()
                : state;
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 neighborPos, boolean moved) {
        // Every neighbour change queries method_49803 again, so a stick that is already powered
        // lights with FUSE_REDSTONE (40 ticks) as soon as anything next to it updates.
        if (level.method_49803(pos)) {
            light(level, pos, state, FUSE_REDSTONE);
        }
    }

    @Override
    protected void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean notify) {
        // The oldState test limits this to placements from another block, so a change between two
        // states of this block does not light it.
        if (!oldState.method_27852(this) && level.method_49803(pos)) {
            light(level, pos, state, FUSE_REDSTONE);
        }
    }

    /**
     * method_43048(5) yields 0 to 4, so the fuse here is 1 to 5 ticks. This path passes false for
     * the industrial flag and, unlike light, does not remove the block itself.
     */
    @Override
    public void method_9586(class_1937 level, class_2338 pos, class_1927 explosion) {
        // Chain reaction with a random fuse delay
        Compat.dynamite().prime(level, pos, false, 1 + level.field_9229.method_43048(5));
    }

    @Override
    public boolean method_9533(class_1927 explosion) {
        // Returns false for every explosion, whatever its source.
        return false;
    }

    /**
     * Light the stick: the block is removed and the dynamite is primed.
     * Server-only.
     */
    public static void light(class_1937 level, class_2338 pos, class_2680 state, int fuseTicks) {
        // A level with field_9236 set returns at once, so the removal and the prime happen only in
        // the server's level.
        if (level.field_9236) {
            return;
        }
        // The position no longer holds the stick after method_8650, so KIND is read from the state
        // the caller passed in rather than from the level.
        level.method_8650(pos, false);
        Compat.dynamite().prime(level, pos, state.method_11654(KIND) == Kind.INDUSTRIAL, fuseTicks);
    }

    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 params) {
        class_1799 stack = Compat.dynamite().item(state.method_11654(KIND) == Kind.INDUSTRIAL);
        // If Compat returns an empty stack (method_7960), the stick drops nothing instead of
        // dropping a list that holds an empty stack.
        return stack.method_7960() ? List.of() : List.of(stack);
    }

    @Override
    public class_1799 method_9574(class_4538 level, class_2338 pos, class_2680 state) {
        // Unlike the drop list, the stack from Compat is returned as it is, even when it is empty.
        return Compat.dynamite().item(state.method_11654(KIND) == Kind.INDUSTRIAL);
    }

    /**
     * This is true only for a class_3218 instance; it is a different test from the field_9236 flag
     * that light checks.
     */
    public static boolean isServer(class_1937 level) {
        return level instanceof class_3218;
    }
}
