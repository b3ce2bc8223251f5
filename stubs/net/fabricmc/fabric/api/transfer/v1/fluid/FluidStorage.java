// Stand-in for Fabric Transfer API's FluidStorage: the sided fluid storage lookup.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

public final class FluidStorage {
    /**
     * Fabric API pre-registers providers such as cauldrons; none exist here.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final BlockApiLookup<Storage<FluidVariant>, class_2350> SIDED =
            BlockApiLookup.get(class_2960.method_60655("fabric", "sided_fluid_storage"), (Class<Storage<FluidVariant>>) (Class) Storage.class, class_2350.class);

    private FluidStorage() {}
}
