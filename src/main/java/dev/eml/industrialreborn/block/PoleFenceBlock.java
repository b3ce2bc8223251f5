/*
 * A thin iron pole with a CHARGE from 0 to 15 that a MagnetizerBlockEntity below or above raises.
 * This block is what spends it: a player wearing boots from IRTags.METAL_BOOTS who touches a charged
 * pole is lifted, with the fall reset, and the pole loses one point of charge per lifting tick on
 * the server, with the magnetizer sound. Both sides lift, so the client's own movement agrees; only
 * the server writes the lower charge, with flag 2 as the magnetizer does when raising it.
 */
package dev.eml.industrialreborn.block;

import dev.eml.industrialreborn.registry.IRSounds;
import dev.eml.industrialreborn.registry.IRTags;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * Iron pole fence. Charged by a magnetizer, it lifts players in metal boots
 * and spends a point of charge for every tick it does.
 */
public class PoleFenceBlock extends class_2248 {

    public static final class_2758 CHARGE = class_2758.method_11867("charge", 0, 15);

    /** Upward speed given to a lifted player, in blocks per tick. */
    public static final double LIFT = 0.3;

    /** A centred pole 4/16 thick and full height, for both outline and collision. */
    private static final class_265 POLE = class_2248.method_9541(6, 0, 6, 10, 16, 10);

    public PoleFenceBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(CHARGE, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(CHARGE);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return POLE;
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return POLE;
    }

    @Override
    protected void method_9548(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity) {
        int charge = state.method_11654(CHARGE);
        // Only players in metal boots are pulled, and only by a charged pole.
        if (charge <= 0 || !(entity instanceof class_1657 player)
                || !player.method_6118(class_1304.field_6166).method_31573(IRTags.METAL_BOOTS)) {
            return;
        }
        // A player already rising faster than LIFT keeps that speed.
        class_243 v = player.method_18798();
        if (v.field_1351 < LIFT) {
            player.method_18800(v.field_1352, LIFT, v.field_1350);
        }
        player.method_38785(); // resets the fall, so no fall damage
        if (!level.field_9236) {
            level.method_8652(pos, state.method_11657(CHARGE, charge - 1), 2);
            level.method_8396(null, pos, IRSounds.MAGNETIZER, class_3419.field_15245, 0.5f, 1.0f);
        }
    }
}
