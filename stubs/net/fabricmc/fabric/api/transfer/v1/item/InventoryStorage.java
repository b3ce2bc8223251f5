// Stand-in for Fabric Transfer API's InventoryStorage: an inventory as a transactional item storage, a view a
// slot, following SidedInventory rules for a given side.
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.*;

import org.jetbrains.annotations.Nullable;

public final class InventoryStorage implements Storage<ItemVariant> {
    private final class_1263 inv;
    @Nullable private final class_1278 sided; // set when a side was given
    private final class_2350 side;
    private final List<SingleSlotStorage<ItemVariant>> all = new ArrayList<>(), slots = new ArrayList<>();

    /**
     * Fabric API reuses one wrapper per inventory; each of() call here builds a new one with its
     * own slot snapshots.
     */
    private InventoryStorage(class_1263 inv, @Nullable class_2350 side) {
        this.inv = inv;
        this.side = side;
        sided = side != null && inv instanceof class_1278 s ? s : null;
        for (int i = 0; i < inv.method_5439(); i++) all.add(new Slot(i));
        if (sided == null) slots.addAll(all);
        else for (int i : sided.method_5494(side)) slots.add(all.get(i));
    }

    /** A null side (or a plain inventory) exposes every slot without sided checks. */
    public static InventoryStorage of(class_1263 inv, @Nullable class_2350 side) { return new InventoryStorage(inv, side); }

    /**
     * Fabric API's getSlot(i) indexes this list, so sided wrappers count exposed slots; getSlot
     * here takes the raw inventory index.
     */
    public List<SingleSlotStorage<ItemVariant>> getSlots() { return slots; }

    /** By inventory slot index. */
    public SingleSlotStorage<ItemVariant> getSlot(int index) { return all.get(index); }

    /** Stacks onto matching slots first, then into empty ones. */
    @Override public long insert(ItemVariant resource, long max, TransactionContext tx) {
        long done = 0;
        for (int pass = 0; pass < 2; pass++)
            for (SingleSlotStorage<ItemVariant> s : slots) if (done < max && s.isResourceBlank() == (pass == 1)) done += s.insert(resource, max - done, tx);
        return done;
    }

    @Override public long extract(ItemVariant resource, long max, TransactionContext tx) {
        long done = 0;
        for (SingleSlotStorage<ItemVariant> s : slots) if (done < max) done += s.extract(resource, max - done, tx);
        return done;
    }

    @Override public Iterator<StorageView<ItemVariant>> iterator() { return new ArrayList<StorageView<ItemVariant>>(slots).iterator(); }

    private final class Slot extends SnapshotParticipant<class_1799> implements SingleSlotStorage<ItemVariant> {
        final int i;

        Slot(int i) { this.i = i; }

        @Override public long insert(ItemVariant resource, long max, TransactionContext tx) {
            class_1799 cur = inv.method_5438(i), probe = resource.toStack();
            // Fabric API throws on a blank resource or a negative max; here both give 0.
            if (resource.isBlank() || !cur.method_7960() && !resource.matches(cur) || !inv.method_5437(i, probe)
                    || sided != null && !sided.method_5492(i, probe, side)) return 0;
            int n = (int) Math.min(max, Math.min(inv.method_5444(), probe.method_7914()) - cur.method_7947());
            if (n <= 0) return 0;
            updateSnapshots(tx);
            inv.method_5447(i, resource.toStack(cur.method_7947() + n));
            return n;
        }

        @Override public long extract(ItemVariant resource, long max, TransactionContext tx) {
            class_1799 cur = inv.method_5438(i);
            // As in insert, blank or negative input gives 0 rather than throwing.
            if (resource.isBlank() || max <= 0 || !resource.matches(cur) || sided != null && !sided.method_5493(i, cur, side)) return 0;
            int n = (int) Math.min(max, cur.method_7947());
            updateSnapshots(tx);
            inv.method_5447(i, n == cur.method_7947() ? class_1799.field_8037 : cur.method_46651(cur.method_7947() - n));
            return n;
        }

        @Override public boolean isResourceBlank() { return inv.method_5438(i).method_7960(); }
        @Override public ItemVariant getResource() { return ItemVariant.of(inv.method_5438(i)); }
        @Override public long getAmount() { return inv.method_5438(i).method_7947(); }
        @Override public long getCapacity() {
            class_1799 cur = inv.method_5438(i);
            return cur.method_7960() ? inv.method_5444() : Math.min(inv.method_5444(), cur.method_7914());
        }
        @Override protected class_1799 createSnapshot() { return inv.method_5438(i).method_7972(); }
        @Override protected void readSnapshot(class_1799 snapshot) { inv.method_5447(i, snapshot); }
        @Override protected void onFinalCommit() { inv.method_5431(); }
    }
}
