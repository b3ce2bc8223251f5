// Stand-in for Fabric API's BlockApiLookup: finds an API (A) on a block for a context (C); providers by block,
// then by block entity type, then fallbacks.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.*;
import java.util.function.BiFunction;

import net.minecraft.*;

import org.jetbrains.annotations.Nullable;

public final class BlockApiLookup<A, C> {
    private static final Map<class_2960, BlockApiLookup<?, ?>> LOOKUPS = new HashMap<>();
    private final Map<class_2248, BlockApiProvider<A, C>> byBlock = new HashMap<>();
    private final Map<class_2591<?>, BlockEntityApiProvider<A, C>> byType = new HashMap<>();
    private final List<BlockApiProvider<A, C>> fallbacks = new ArrayList<>();

    /**
     * The class arguments are ignored; Fabric API throws when an id is reused with other classes.
     */
    @SuppressWarnings("unchecked")
    public static <A, C> BlockApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        return (BlockApiLookup<A, C>) LOOKUPS.computeIfAbsent(id, k -> new BlockApiLookup<>());
    }

    @Nullable public A find(class_1937 world, class_2338 pos, C context) { return find(world, pos, null, null, context); }

    @Nullable public A find(class_1937 world, class_2338 pos, @Nullable class_2680 state, @Nullable class_2586 be, C context) {
        if (state == null) state = world.method_8320(pos);
        if (be == null && state.method_31709()) be = world.method_8321(pos);
        BlockApiProvider<A, C> p = byBlock.get(state.method_26204());
        A api = p == null ? null : p.find(world, pos, state, be, context);
        BlockEntityApiProvider<A, C> bp = be == null ? null : byType.get(be.method_11017());
        if (api == null && bp != null) api = bp.find(be, context);
        for (int i = 0; api == null && i < fallbacks.size(); i++) api = fallbacks.get(i).find(world, pos, state, be, context);
        return api;
    }

    public void registerForBlocks(BlockApiProvider<A, C> provider, class_2248... blocks) { for (class_2248 b : blocks) byBlock.put(b, provider); }

    @SuppressWarnings("unchecked")
    public <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, C, ? extends A> provider, class_2591<T> type) {
        // Fabric API files this under the blocks of the type; here it goes in a separate map,
        // asked only after any block provider gives null.
        byType.put(type, (be, ctx) -> provider.apply((T) be, ctx));
    }

    public void registerForBlockEntities(BlockEntityApiProvider<A, C> provider, class_2591<?>... types) { for (class_2591<?> t : types) byType.put(t, provider); }

    public void registerFallback(BlockApiProvider<A, C> provider) { fallbacks.add(provider); }

    public interface BlockApiProvider<A, C> {
        @Nullable A find(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity, C context);
    }

    public interface BlockEntityApiProvider<A, C> {
        @Nullable A find(class_2586 blockEntity, C context);
    }
}
