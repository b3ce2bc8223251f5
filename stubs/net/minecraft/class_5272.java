// Stand-in for Minecraft's ModelPredicateProviderRegistry (class_5272): per-item model predicates by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class class_5272 {
    private static final Map<class_1792, Map<class_2960, class_6395>> ITEMS = new HashMap<>();

    public static void method_27879(class_1792 item, class_2960 id, class_6395 provider) {
        ITEMS.computeIfAbsent(item, i -> new HashMap<>()).put(id, provider);
    }

    /**
     * Only per-item predicates exist here; the game also answers built-in predicates shared by all
     * items, such as damage.
     */
    @Nullable public static class_6395 method_27878(class_1792 item, class_2960 id) {
        Map<class_2960, class_6395> m = ITEMS.get(item);
        return m == null ? null : m.get(id);
    }

    /** ClampedModelPredicateProvider: the value is clamped to 0..1 when the model reads it. */
    @FunctionalInterface
    public interface class_6395 {
        float method_37395(class_1799 stack, @Nullable class_1937 world, @Nullable class_1309 entity, int seed);

        default float method_27880(class_1799 stack, @Nullable class_1937 world, @Nullable class_1309 entity, int seed) {
            return class_3532.method_15363(method_37395(stack, world, entity, seed), 0.0F, 1.0F);
        }
    }

    private class_5272() {}
}
