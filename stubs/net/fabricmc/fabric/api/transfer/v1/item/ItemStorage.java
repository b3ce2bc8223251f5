// Stand-in for Fabric Transfer API's ItemStorage: the sided item storage lookup; any inventory block entity is
// found as an InventoryStorage when nothing else is registered.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_1263;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

public final class ItemStorage {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final BlockApiLookup<Storage<ItemVariant>, class_2350> SIDED =
            BlockApiLookup.get(class_2960.method_60655("fabric", "sided_item_storage"), (Class<Storage<ItemVariant>>) (Class) Storage.class, class_2350.class);

    static {
        SIDED.registerFallback((world, pos, state, be, side) -> be instanceof class_1263 inv ? InventoryStorage.of(inv, side) : null);
    }

    private ItemStorage() {}
}
