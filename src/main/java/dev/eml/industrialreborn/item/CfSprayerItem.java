/*
 * Handles using the foam sprayer on a block. On the client it only predicts whether a spray can
 * start. On the server it runs spray, then takes one foam from a worn pack that has foam, or else
 * from the held stack. directions turns the player's look angle into a mask of allowed spread
 * directions, and spray walks the neighbours breadth-first up to MASS accepted blocks before
 * placing foam. In scaffold mode the walk ignores that mask, follows only connected scaffolds, and
 * drops each scaffold's items before replacing it.
 */
package dev.eml.industrialreborn.item;

import dev.eml.industrialreborn.block.IronScaffoldBlock;
import dev.eml.industrialreborn.registry.IRBlocks;
import dev.eml.industrialreborn.registry.IRComponents;
import dev.eml.industrialreborn.registry.IRItems;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * Foam sprayer. Using it on a block sprays a small contiguous foam patch, or foams
 * a connected run of iron scaffolds; foam is taken from a worn CF pack first.
 */
public class CfSprayerItem extends class_1792 {
    /**
     * Foam units a sprayer holds; the bar and tooltip show stored foam against this value.
     */
    public static final int CAPACITY = 16;
    /**
     * Caps how many blocks one spray accepts; positions that are rejected do not count against it.
     */
    public static final int MASS = 13;

    public CfSprayerItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1657 player = ctx.method_8036();
        if (player == null) return class_1269.field_5811;
        class_1937 level = ctx.method_8045();
        class_1799 stack = ctx.method_8041();

        class_1799 pack = player.method_6118(class_1304.field_6174);
        // A worn pack is used only while it holds foam; otherwise the held sprayer's own foam is
        // checked.
        boolean fromPack = pack.method_31574(IRItems.CF_PACK)
                && pack.method_57825(IRComponents.FOAM, 0) > 0;
        if (!fromPack && stack.method_57825(IRComponents.FOAM, 0) <= 0) {
            return class_1269.field_5814;
        }

        // A clicked scaffold is foamed in place; otherwise the spray starts beside the clicked face.
        class_2338 start = ctx.method_8037();
        boolean scaffold = level.method_8320(start).method_27852(IRBlocks.IRON_SCAFFOLD);
        // The spray starts in the block beside the clicked face, so foam fills the space in front
        // of the surface.
        if (!scaffold) start = start.method_10093(ctx.method_8038());

        if (level.field_9236) {
            // The client only predicts success with canStart; the actual placing and foam use
            // happen in the server branch.
            return canStart(level, start, scaffold) ? class_1269.field_5812 : class_1269.field_5814;
        }
        if (!spray(level, start, directions(player), scaffold, level.field_9229)) return class_1269.field_5814;

        // Only one foam is used per spray, however many blocks were placed, and only after spray
        // returned true.
        if (fromPack) pack.method_57379(IRComponents.FOAM, pack.method_57825(IRComponents.FOAM, 0) - 1);
        else stack.method_57379(IRComponents.FOAM, stack.method_57825(IRComponents.FOAM, 0) - 1);
        level.method_8396(null, start, class_3417.field_15102, class_3419.field_15248, 0.5f, 1.6f);
        return class_1269.field_21466;
    }

    private static boolean foamable(class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        // A target must pass the level's position check and be either air or replaceable.
        return level.method_24794(pos) && (state.method_26215() || state.method_45474());
    }

    /** A scaffold spray must start on a scaffold; a foam spray on a foamable block. */
    private static boolean canStart(class_1937 level, class_2338 pos, boolean scaffold) {
        return scaffold ? level.method_8320(pos).method_27852(IRBlocks.IRON_SCAFFOLD) : foamable(level, pos);
    }

    /** Allowed spread directions down/up/N/S/W/E; the side facing back toward the player is closed. */
    public static boolean[] directions(class_1657 player) {
        // Brings yaw into 0..360; for example, -90 becomes 270.
        float yaw = ((player.method_36454() % 360) + 360) % 360;
        float pitch = player.method_36455();
        boolean[] d = {true, true, true, true, true, true}; // down,up,north,south,west,east
        // The yaw ranges overlap by 30 degrees, so yaw 45 closes both north and east. Above 65
        // degrees up or down, all four sides stay open.
        if (pitch >= -65 && pitch <= 65) {
            if (yaw >= 300 || yaw <= 60) d[2] = false;                 // not north   (facing south)
            if (yaw >= 30 && yaw <= 150) d[5] = false;                 // not east    (facing west)
            if (yaw >= 120 && yaw <= 240) d[3] = false;                // not south   (facing north)
            if (yaw >= 210 && yaw <= 330) d[4] = false;                // not west    (facing east)
        }
        // Between -40 and 40 degrees of pitch, both up and down stay open.
        if (pitch <= -40) d[0] = false;                                 // not down  (looking up)
        if (pitch >= 40) d[1] = false;                                  // not up    (looking down)
        return d;
    }

    /**
     * Indexed the same way as the mask from directions, so both must keep the down, up, north,
     * south, west, east order.
     */
    private static final class_2350[] ORDER =
            {class_2350.field_11033, class_2350.field_11036, class_2350.field_11043,
                    class_2350.field_11035, class_2350.field_11039, class_2350.field_11034};

    /** Server-side: foams a random patch around {@code start} as a shuffled BFS that walks
     *  only the allowed directions. */
    public static boolean spray(class_1937 level, class_2338 start, boolean[] dirs, boolean scaffold,
                                class_5819 random) {
        // Confirms the start first, so a true result always foams at least the start block.
        if (!canStart(level, start, scaffold)) return false;

        List<class_2338> check = new ArrayList<>();
        LinkedHashSet<class_2338> place = new LinkedHashSet<>();
        check.add(start);
        int mass = MASS;
        int i = 0;
        // check works as a FIFO queue read through index i. The walk stops when the queue is used
        // up or when MASS blocks have been accepted.
        while (i < check.size() && mass > 0) {
            class_2338 pos = check.get(i++);
            boolean ok = scaffold ? level.method_8320(pos).method_27852(IRBlocks.IRON_SCAFFOLD) : foamable(level, pos);
            if (!ok) continue;
            place.add(pos);
            // Sixteen random swaps shuffle the neighbour order. Since the queue order decides
            // which blocks fit within MASS, each patch comes out a different shape.
            int[] order = {0, 1, 2, 3, 4, 5};
            for (int k = 0; k < 16; k++) {
                int a = random.method_43048(6), b = random.method_43048(6);
                int t = order[a]; order[a] = order[b]; order[b] = t;
            }
            for (int dir : order) {
                // Scaffold sprays follow the lattice in every direction; foam spray only
                // travels the allowed directions.
                if (!scaffold && !dirs[dir]) continue;
                class_2338 neighbor = pos.method_10093(ORDER[dir]);
                // A linear contains check keeps each position in the queue once, including
                // positions that were rejected.
                if (!check.contains(neighbor)) check.add(neighbor);
            }
            mass--;
        }
        // Blocks are placed only after the walk, so the new foam cannot change the checks made
        // during it.
        for (class_2338 pos : place) {
            if (level.method_8320(pos).method_26204() instanceof IronScaffoldBlock) {
                // Scaffolds drop their items before being replaced by foam.
                class_2248.method_9497(level.method_8320(pos), level, pos);
            }
            level.method_8652(pos, IRBlocks.FOAM.method_9564(), 3);
        }
        return true;
    }

    @Override
    public boolean method_31567(class_1799 stack) {
        return true;
    }

    @Override
    public int method_31569(class_1799 stack) {
        // With 8 of 16 foam, 13 × 0.5 = 6.5 rounds to 7.
        return EnergyBar.width(stack.method_57825(IRComponents.FOAM, 0), CAPACITY);
    }

    @Override
    public int method_31571(class_1799 stack) {
        return 0xFFDDDDDD;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tip, class_1836 flag) {
        tip.add(class_2561.method_43469("tooltip.industrialreborn.foam", stack.method_57825(IRComponents.FOAM, 0), CAPACITY)
                .method_27692(class_124.field_1080));
    }
}
