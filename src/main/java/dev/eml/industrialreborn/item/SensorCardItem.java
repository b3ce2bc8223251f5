/*
 * Stores a block position and its dimension on the card when a sneaking player uses it on a block.
 * The server writes the TARGET component and reports the position, while the client only returns a
 * result. The same component drives the method_7886 check and the tooltip, which shows either a
 * blank line or the stored position and dimension.
 */
package dev.eml.industrialreborn.item;

import dev.eml.industrialreborn.registry.IRComponents;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_2561;
import net.minecraft.class_4208;

/**
 * The Sensor Location Card: sneak-right-click a block to write its position
 * and dimension onto the card.
 */
public class SensorCardItem extends class_1792 {

    public SensorCardItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        // Without a player or while not sneaking the card passes, so a normal click reaches the
        // block.
        if (ctx.method_8036() == null || !ctx.method_8036().method_5715()) return class_1269.field_5811;
        if (!ctx.method_8045().field_9236) {
            // Each sneak-use overwrites any earlier target; the card holds one position at a time.
            ctx.method_8041().method_57379(IRComponents.TARGET, class_4208.method_19443(
                    ctx.method_8045().method_27983(), ctx.method_8037().method_10062()));
            ctx.method_8036().method_7353(class_2561.method_43469("message.industrialreborn.card_linked",
                    ctx.method_8037().method_23854()), true);
        }
        return class_1269.method_29236(ctx.method_8045().field_9236);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // True whenever a TARGET is stored, false for a blank card.
        return stack.method_57826(IRComponents.TARGET);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tip, class_1836 flag) {
        class_4208 target = stack.method_57824(IRComponents.TARGET);
        // With no TARGET the blank line is shown; otherwise the position's short string and the
        // dimension's id.
        if (target == null) tip.add(class_2561.method_43471("tooltip.industrialreborn.card_blank")
                .method_27692(class_124.field_1080));
        else tip.add(class_2561.method_43469("tooltip.industrialreborn.card_target",
                target.comp_2208().method_23854(), target.comp_2207().method_29177().toString())
                .method_27692(class_124.field_1080));
    }
}
