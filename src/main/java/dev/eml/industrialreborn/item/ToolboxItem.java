/*
 * A toolbox holding up to MAX stacks of tools, or of items in IRTags.TOOLBOX_EXTRA, kept in the
 * vanilla container component in the order they went in. It is filled and emptied as a bundle is,
 * with right clicks in an inventory: the toolbox on the cursor takes in a slot's storable stack or
 * puts its last stack into an empty slot; a storable stack on the cursor clicked onto the toolbox
 * goes in, and an empty cursor takes the last stack out. The tooltip data lists the stacks for
 * ToolboxTooltip, and full drives the model predicate IRClient registers.
 */
package dev.eml.industrialreborn.item;

import dev.eml.industrialreborn.registry.IRTags;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1831;
import net.minecraft.class_5536;
import net.minecraft.class_5630;
import net.minecraft.class_5632;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

/** Toolbox: up to eight stacks of tools, put in and taken out like a bundle. */
public class ToolboxItem extends class_1792 {
    public static final int MAX = 8;

    /** Tooltip data: the stored stacks, in storing order. */
    public record Contents(List<class_1799> items) implements class_5632 {
    }

    public ToolboxItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    /** Copies of the stored stacks; an unused toolbox holds none. */
    private static List<class_1799> contents(class_1799 toolbox) {
        return new ArrayList<>(toolbox.method_57825(class_9334.field_49622, class_9288.field_49334).method_59714().toList());
    }

    private static void store(class_1799 toolbox, List<class_1799> items) {
        toolbox.method_57379(class_9334.field_49622, class_9288.method_57493(items));
    }

    public static boolean full(class_1799 toolbox) {
        return toolbox.method_57825(class_9334.field_49622, class_9288.field_49334).method_59714().count() >= MAX;
    }

    private static boolean storable(class_1799 stack) {
        return !stack.method_7960() && (stack.method_7909() instanceof class_1831 || stack.method_31573(IRTags.TOOLBOX_EXTRA));
    }

    /** Moves the whole stack in, leaving it empty; false when full or not storable. */
    private static boolean add(class_1799 toolbox, class_1799 stack) {
        if (!storable(stack) || full(toolbox)) return false;
        List<class_1799> items = contents(toolbox);
        items.add(stack.method_7971(stack.method_7947()));
        store(toolbox, items);
        return true;
    }

    /** Takes the last stored stack out, or the empty stack when there is none. */
    private static class_1799 removeLast(class_1799 toolbox) {
        List<class_1799> items = contents(toolbox);
        if (items.isEmpty()) return class_1799.field_8037;
        class_1799 last = items.remove(items.size() - 1);
        store(toolbox, items);
        return last;
    }

    @Override
    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 click, class_1657 player) {
        // Toolbox on the cursor, right-clicked onto a slot. Like a bundle, every right click is
        // taken, even when nothing moves.
        if (click != class_5536.field_27014) return false;
        class_1799 inSlot = slot.method_7677();
        if (inSlot.method_7960()) {
            List<class_1799> items = contents(stack);
            if (!items.isEmpty() && slot.method_7680(items.get(items.size() - 1))) {
                slot.method_7673(removeLast(stack));
            }
        } else if (storable(inSlot) && !full(stack) && slot.method_7674(player)) {
            add(stack, slot.method_7671(inSlot.method_7947()));
        }
        return true;
    }

    @Override
    public boolean method_31566(class_1799 stack, class_1799 other, class_1735 slot, class_5536 click, class_1657 player, class_5630 cursor) {
        // Another stack on the cursor, right-clicked onto the toolbox in a slot.
        if (click != class_5536.field_27014) return false;
        if (other.method_7960()) {
            class_1799 last = removeLast(stack);
            if (!last.method_7960()) cursor.method_32332(last);
        } else {
            add(stack, other);
        }
        return true;
    }

    @Override
    public Optional<class_5632> method_32346(class_1799 stack) {
        return Optional.of(new Contents(List.copyOf(contents(stack))));
    }
}
