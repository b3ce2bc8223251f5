/*
 * A rubber sheet one sixteenth of a block high. Landing on it costs no fall damage, and a landing
 * entity has its downward speed turned upward, as a slime block does, unless it is sneaking, in
 * which case it stops as on any block. RubberSheetOnPosMixin makes an entity standing on the thin
 * sheet find the sheet as the block it lands on.
 */
package dev.eml.industrialreborn.block;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/** Rubber sheet: bounces whatever lands on it and takes the fall damage away. */
public class RubberSheetBlock extends class_2248 {

    private static final class_265 SHEET = class_2248.method_9541(0, 0, 0, 16, 1, 16);

    public RubberSheetBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return SHEET;
    }

    @Override
    public void method_9554(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        // The sheet takes the whole fall: no damage, sneaking or not.
    }

    @Override
    public void method_9502(class_1922 level, class_1297 entity) {
        if (entity.method_5715()) {
            super.method_9502(level, entity);
            return;
        }
        // The downward speed is reversed: landing at -0.8 leaves at 0.8.
        class_243 v = entity.method_18798();
        if (v.field_1351 < 0) {
            entity.method_18800(v.field_1352, -v.field_1351, v.field_1350);
        }
    }
}
