/*
 * Stores a dye colour as block state and recolours the wall when a player uses a class_1769 item
 * whose colour differs from the current one. The server writes the new state, uses up one dye and
 * plays a sound. FoamBlock.harden creates the wall with field_7967.
 */
package dev.eml.industrialreborn.block;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

/**
 * Hardened foam — the hardened form of {@link FoamBlock}.
 *
 * Can be recoloured by using a dye on it.
 */
public class FoamWallBlock extends class_2248 {

    public static final class_2754<class_1767> COLOR = class_2754.method_11850("color", class_1767.class);

    public FoamWallBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default colour field_7967 matches the colour FoamBlock.harden sets.
        method_9590(method_9564().method_11657(COLOR, class_1767.field_7967));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(COLOR);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Non-dye items and a dye of the current colour both return field_47731 before anything
        // else happens, so a use that would change nothing never uses up the dye.
        if (!(stack.method_7909() instanceof class_1769 dye) || state.method_11654(COLOR) == dye.method_7802()) {
            return class_9062.field_47731;
        }
        if (!level.field_9236) {
            // Only COLOR changes, written with the same flag 3 that FoamBlock.harden uses.
            level.method_8652(pos, state.method_11657(COLOR, dye.method_7802()), 3);
            stack.method_57008(1, player);
            level.method_8396(null, pos, class_3417.field_28391, class_3419.field_15245, 1.0f, 1.0f);
        }
        return class_9062.method_55644(level.field_9236);
    }
}
