// Stand-in for Fabric Transfer API's ItemVariant: an item with its components, without a count.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class ItemVariant {
    private static final ItemVariant BLANK = new ItemVariant(class_1799.field_8037);
    private final class_1799 stack; // count 1, never handed out

    private ItemVariant(class_1799 stack) { this.stack = stack; }

    public static ItemVariant blank() { return BLANK; }

    public static ItemVariant of(class_1799 stack) { return stack.method_7960() ? BLANK : new ItemVariant(stack.method_46651(1)); }

    public boolean isBlank() { return stack.method_7960(); }

    public class_1792 getItem() { return stack.method_7909(); }

    public boolean matches(class_1799 other) { return isBlank() ? other.method_7960() : class_1799.method_31577(stack, other); }

    public class_1799 toStack(int count) { return isBlank() || count <= 0 ? class_1799.field_8037 : stack.method_46651(count); }

    public class_1799 toStack() { return toStack(1); }

    @Override public boolean equals(Object o) { return o instanceof ItemVariant v && v.matches(stack); }

    @Override public int hashCode() { return getItem().hashCode(); }

    @Override public String toString() { return "ItemVariant{" + stack + "}"; }
}
