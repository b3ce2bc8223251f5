// Stand-in for Minecraft's Item (class_1792): settings and the hooks the game calls when an item is used,
// ticks in an inventory or shows a tooltip and bar.
package net.minecraft;

import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.Nullable;

public class class_1792 implements class_1935 {
    final int maxCount, maxDamage;
    final class_1814 rarity;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxDamage > 0 ? 1 : settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.rarity = settings.rarity;
    }

    @Override public class_1792 method_8389() { return this; }
    public int method_7882() { return maxCount; }
    public int method_7841() { return maxDamage; }

    public class_1269 method_7884(class_1838 ctx) { return class_1269.field_5811; }
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        return class_1271.method_22430(player.method_5998(hand));
    }
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {}
    public void method_7851(class_1799 stack, class_9635 ctx, List<class_2561> tooltip, class_1836 type) {}
    public Optional<class_5632> method_32346(class_1799 stack) { return Optional.empty(); }
    /**
     * Always false here; Minecraft glints enchanted stacks.
     */
    public boolean method_7886(class_1799 stack) { return false; }
    /**
     * Always false here; Minecraft shows the bar once the stack is damaged.
     */
    public boolean method_31567(class_1799 stack) { return false; }
    /**
     * Fixed at 13 here; Minecraft scales it down as damage rises.
     */
    public int method_31569(class_1799 stack) { return 13; }
    /**
     * Fixed white here; Minecraft shifts the bar's hue toward red with damage.
     */
    public int method_31571(class_1799 stack) { return 0xFFFFFF; }
    /** Clicking this stack, held on the cursor, onto a slot's stack. */
    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 action, class_1657 player) { return false; }
    /** Clicking another stack, held on the cursor, onto this slot's stack. */
    public boolean method_31566(class_1799 stack, class_1799 other, class_1735 slot, class_5536 action, class_1657 player, class_5630 cursor) {
        return false;
    }
    public boolean allowComponentsUpdateAnimation(class_1657 player, class_1268 hand, class_1799 oldStack, class_1799 newStack) { return true; }

    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    /** Item.Settings. */
    public static class class_1793 {
        int maxCount = 64, maxDamage;
        class_1814 rarity = class_1814.field_8906;

        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
        public class_1793 method_7895(int maxDamage) { this.maxDamage = maxDamage; return this; }
        public class_1793 method_7894(class_1814 rarity) { this.rarity = rarity; return this; }
    }

    /** Item.TooltipContext. */
    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {};
    }
}
