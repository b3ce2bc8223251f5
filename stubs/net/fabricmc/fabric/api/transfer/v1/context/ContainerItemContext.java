// Stand-in for Fabric Transfer API's ContainerItemContext: the slot an item sits in, so item APIs can change it.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

import org.jetbrains.annotations.Nullable;

public interface ContainerItemContext {
    SingleSlotStorage<ItemVariant> getMainSlot();

    static ContainerItemContext ofSingleSlot(SingleSlotStorage<ItemVariant> slot) { return () -> slot; }

    default ItemVariant getItemVariant() { return getMainSlot().getResource(); }

    default long getAmount() { return getMainSlot().getAmount(); }

    @Nullable default <A> A find(ItemApiLookup<A, ContainerItemContext> lookup) {
        return getItemVariant().isBlank() ? null : lookup.find(getItemVariant().toStack((int) getAmount()), this);
    }

    /** Swaps up to maxAmount of the current item for the new variant, all or nothing. */
    default long exchange(ItemVariant newVariant, long maxAmount, TransactionContext tx) {
        try (Transaction nested = tx.openNested()) {
            long taken = getMainSlot().extract(getItemVariant(), maxAmount, nested);
            if (getMainSlot().insert(newVariant, taken, nested) == taken) {
                nested.commit();
                return taken;
            }
        }
        return 0;
    }
}
