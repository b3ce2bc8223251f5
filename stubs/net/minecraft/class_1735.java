// Stand-in for Minecraft's Slot (class_1735): one inventory index shown at a place in a menu.
package net.minecraft;

import java.util.Optional;

public class class_1735 {
    private final int index;
    public final class_1263 field_7871;
    /** Position in the menu's slot list, set by addSlot. */
    public int field_7874;
    public final int field_7873, field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public int method_34266() { return index; }
    public boolean method_7680(class_1799 stack) { return true; }
    public boolean method_7674(class_1657 player) { return true; }
    public class_1799 method_7677() { return field_7871.method_5438(index); }
    public boolean method_7681() { return !method_7677().method_7960(); }
    public void method_7673(class_1799 stack) { method_53512(stack); }
    /** Sets the stack without the slot's own reactions (syncing uses this). */
    public void method_53512(class_1799 stack) { field_7871.method_5447(index, stack); method_7668(); }
    public void method_7668() { field_7871.method_5431(); }
    public int method_7675() { return field_7871.method_5444(); }
    public int method_7676(class_1799 stack) { return Math.min(method_7675(), stack.method_7914()); }
    public class_1799 method_7671(int amount) { return field_7871.method_5434(index, amount); }
    public void method_7667(class_1657 player, class_1799 stack) { method_7668(); }

    /** Takes min(min, max) items if the player may take them. */
    public Optional<class_1799> method_32753(int min, int max, class_1657 player) {
        if (!method_7674(player)) return Optional.empty();
        class_1799 taken = method_7671(Math.min(min, max));
        if (taken.method_7960()) return Optional.empty();
        if (method_7677().method_7960()) method_7673(class_1799.field_8037);
        return Optional.of(taken);
    }

    public class_1799 method_32756(class_1799 stack) { return method_32755(stack, stack.method_7947()); }

    /** Puts up to count of the stack in, returning what is left of it. */
    public class_1799 method_32755(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) return stack;
        class_1799 here = method_7677();
        int n = Math.min(Math.min(count, stack.method_7947()), method_7676(stack) - here.method_7947());
        if (n <= 0) return stack;
        if (here.method_7960()) method_7673(stack.method_7971(n));
        else if (class_1799.method_31577(here, stack)) {
            stack.method_7934(n);
            here.method_7933(n);
            method_7673(here);
        }
        return stack;
    }
}
