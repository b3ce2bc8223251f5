// Stand-in for Tech Reborn's storage blocks: energy storage units (with a tier) and the tank unit (without one),
// each with a ticking StorageBlockEntity; capacity in energy or droplets.
package techreborn.blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.*;

import org.jetbrains.annotations.Nullable;

import reborncore.common.powerSystem.RcEnergyTier;
import techreborn.blockentity.StorageBlockEntity;

public class StorageBlock extends class_2237 {
    public final long capacity;
    @Nullable public final RcEnergyTier tier;

    public StorageBlock(long capacity, @Nullable RcEnergyTier tier) {
        super(class_4970.class_2251.method_9637().method_9629(2.0F, 2.0F));
        this.capacity = capacity;
        this.tier = tier;
    }

    @Override protected MapCodec<StorageBlock> method_53969() { return new MapCodec<>(fields -> this); }

    @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return new StorageBlockEntity(pos, state); }

    @Override public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return (w, pos, s, be) -> ((StorageBlockEntity) be).tick(w, pos, s, (StorageBlockEntity) be);
    }
}
