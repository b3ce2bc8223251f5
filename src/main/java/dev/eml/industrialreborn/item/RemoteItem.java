/*
 * Links dynamite sticks to a remote and sets them off on an air use. The block-use override
 * toggles a stick's LINKED state and keeps the remote's LINKS component, a list of dimension plus
 * position, in step with it. The air-use override, on the server, lights each listed stick that is
 * in this dimension, passes the level's position check and is still a linked stick, then keeps
 * only the links in other dimensions.
 */
package dev.eml.industrialreborn.item;

import dev.eml.industrialreborn.block.DynamiteStickBlock;
import dev.eml.industrialreborn.registry.IRBlocks;
import dev.eml.industrialreborn.registry.IRComponents;
import dev.eml.industrialreborn.registry.IRSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3419;
import net.minecraft.class_4208;

/**
 * The Remote: right-click a Dynamite Stick to link or unlink it, then
 * right-click in the air to light every linked stick in the current
 * dimension. The press spends the links of this dimension.
 */
public class RemoteItem extends class_1792 {

    public RemoteItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    private static List<class_4208> links(class_1799 stack) {
        // Copied into an ArrayList because the stored list is written with List.copyOf and cannot
        // be changed in place.
        return new ArrayList<>(stack.method_57825(IRComponents.LINKS, List.of()));
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1937 level = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        class_2680 state = level.method_8320(pos);
        if (!state.method_27852(IRBlocks.DYNAMITE_STICK)) return class_1269.field_5811;
        // Only a dynamite stick claims the click; the client stops here and the server makes every
        // change.
        if (level.field_9236) return class_1269.field_5812;

        class_1799 stack = ctx.method_8041();
        List<class_4208> links = links(stack);
        // The key joins dimension and position, so equal positions in different dimensions stay
        // separate links.
        class_4208 gp = class_4208.method_19443(level.method_27983(), pos.method_10062());
        // An unlinked stick is added and marked linked; a linked stick in this list is removed and
        // unmarked; a linked stick not in this list is left untouched and only reported.
        if (!state.method_11654(DynamiteStickBlock.LINKED)) {
            links.add(gp);
            level.method_8652(pos, state.method_11657(DynamiteStickBlock.LINKED, true), 3);
        } else if (!links.remove(gp)) {
            // A charge another Remote already claimed stays claimed
            if (ctx.method_8036() != null) ctx.method_8036().method_7353(
                    class_2561.method_43471("message.industrialreborn.remote_not_linked"), true);
            return class_1269.field_21466;
        } else {
            level.method_8652(pos, state.method_11657(DynamiteStickBlock.LINKED, false), 3);
        }
        // Written back as a fresh unmodifiable list after add or remove, replacing the old
        // component.
        stack.method_57379(IRComponents.LINKS, List.copyOf(links));
        return class_1269.field_21466;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The sound call runs on both sides: the user hears the client's copy, the others the
        // server's.
        level.method_8396(player, player.method_24515(), IRSounds.REMOTE, class_3419.field_15248, 1f, 1f);
        if (!level.field_9236) {
            List<class_4208> links = links(stack);
            for (class_4208 link : links) {
                // Links from other dimensions are skipped here and kept below for a press there;
                // those failing method_8477 are skipped and spent with the rest.
                if (!link.comp_2207().equals(level.method_27983())
                        || !level.method_8477(link.comp_2208())) continue;
                class_2680 linked = level.method_8320(link.comp_2208());
                // A stick that was broken, replaced or unlinked since linking is not lit.
                if (linked.method_27852(IRBlocks.DYNAMITE_STICK) && linked.method_11654(DynamiteStickBlock.LINKED)) {
                    DynamiteStickBlock.light(level, link.comp_2208(), linked, DynamiteStickBlock.FUSE_REMOTE);
                }
            }
            // This dimension's links are spent - one shot; with no links left the component is
            // removed, so the tooltip hides the count.
            links.removeIf(link -> link.comp_2207().equals(level.method_27983()));
            if (links.isEmpty()) stack.method_57381(IRComponents.LINKS);
            else stack.method_57379(IRComponents.LINKS, List.copyOf(links));
        }
        // Swing only on the client side.
        return class_1271.method_29237(stack, level.field_9236);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tip, class_1836 flag) {
        // A missing component counts as zero links and hides the count line.
        int n = stack.method_57825(IRComponents.LINKS, List.of()).size();
        if (n > 0) tip.add(class_2561.method_43469("tooltip.industrialreborn.remote_links", n)
                .method_27692(class_124.field_1080));
        tip.add(class_2561.method_43471("tooltip.industrialreborn.remote_help").method_27692(class_124.field_1063));
    }
}
