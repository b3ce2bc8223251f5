// Stand-in for Fabric Transfer API's Storage: transactional insert/extract of a resource, iterable over views.
package net.fabricmc.fabric.api.transfer.v1.storage;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public interface Storage<T> extends Iterable<StorageView<T>> {
    default boolean supportsInsertion() { return true; }

    long insert(T resource, long maxAmount, TransactionContext transaction);

    default boolean supportsExtraction() { return true; }

    long extract(T resource, long maxAmount, TransactionContext transaction);

    /** The views holding something. */
    default Iterable<StorageView<T>> nonEmptyViews() {
        List<StorageView<T>> out = new ArrayList<>();
        for (StorageView<T> v : this) if (!v.isResourceBlank() && v.getAmount() > 0) out.add(v);
        return out;
    }
}
