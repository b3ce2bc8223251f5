// Stand-in for Fabric API's ItemApiLookup: finds an API (A) on an item stack for a context (C); providers by
// item, then fallbacks.
package net.fabricmc.fabric.api.lookup.v1.item;

import java.util.*;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class ItemApiLookup<A, C> {
    private static final Map<class_2960, ItemApiLookup<?, ?>> LOOKUPS = new HashMap<>();
    private final Map<class_1792, ItemApiProvider<A, C>> byItem = new HashMap<>();
    private final List<ItemApiProvider<A, C>> fallbacks = new ArrayList<>();

    /**
     * The class arguments are ignored; Fabric API throws when an id is reused with other classes.
     */
    @SuppressWarnings("unchecked")
    public static <A, C> ItemApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        return (ItemApiLookup<A, C>) LOOKUPS.computeIfAbsent(id, k -> new ItemApiLookup<>());
    }

    @Nullable public A find(class_1799 stack, C context) {
        ItemApiProvider<A, C> p = byItem.get(stack.method_7909());
        A api = p == null ? null : p.find(stack, context);
        for (int i = 0; api == null && i < fallbacks.size(); i++) api = fallbacks.get(i).find(stack, context);
        return api;
    }

    public void registerForItems(ItemApiProvider<A, C> provider, class_1935... items) { for (class_1935 i : items) byItem.put(i.method_8389(), provider); }

    public void registerFallback(ItemApiProvider<A, C> provider) { fallbacks.add(provider); }

    public interface ItemApiProvider<A, C> {
        @Nullable A find(class_1799 stack, C context);
    }
}
