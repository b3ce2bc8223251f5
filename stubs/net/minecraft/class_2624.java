// Stand-in for Minecraft's LockableContainerBlockEntity (class_2624): an inventory over its held stacks, with a menu.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/**
 * Ignores the player and builds the menu at once; the game's class first checks the container's
 * lock and gives null when that player may not open it.
 */
public abstract class class_2624 extends class_2586 implements class_1263, class_3908 {
    @Nullable public class_2561 customName;

    protected class_2624(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    protected abstract class_2561 method_17823();
    protected abstract class_2371<class_1799> method_11282();
    protected abstract void method_11281(class_2371<class_1799> stacks);
    protected abstract class_1703 method_5465(int syncId, class_1661 inventory);

    @Override public class_2561 method_5476() { return customName != null ? customName : method_17823(); }
    @Override public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) { return method_5465(syncId, inventory); }
    @Override public int method_5439() { return method_11282().size(); }
    @Override public boolean method_5442() { return method_11282().stream().allMatch(class_1799::method_7960); }
    @Override public class_1799 method_5438(int slot) { return method_11282().get(slot); }
    @Override public class_1799 method_5434(int slot, int amount) {
        class_1799 s = class_1262.method_5430(method_11282(), slot, amount);
        if (!s.method_7960()) method_5431();
        return s;
    }
    @Override public class_1799 method_5441(int slot) { return class_1262.method_5428(method_11282(), slot); }
    @Override public void method_5447(int slot, class_1799 stack) {
        method_11282().set(slot, stack);
        if (stack.method_7947() > Math.min(method_5444(), stack.method_7914())) stack.method_7939(Math.min(method_5444(), stack.method_7914()));
        method_5431();
    }
    @Override public boolean method_5443(class_1657 player) {
        return field_11863 != null && field_11863.method_8321(field_11867) == this && player.method_5707(field_11867.method_46558()) <= 64.0;
    }
    @Override public void method_5448() { method_11282().clear(); }
}
