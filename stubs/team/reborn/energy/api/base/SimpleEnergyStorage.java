// Stand-in for Team Reborn Energy's SimpleEnergyStorage: amount, capacity and per-call limits, rolled back
// with the transaction; onFinalCommit after an outer commit.
package team.reborn.energy.api.base;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import team.reborn.energy.api.EnergyStorage;

public class SimpleEnergyStorage extends SnapshotParticipant<Long> implements EnergyStorage {
    public long amount;
    public final long capacity, maxInsert, maxExtract;

    public SimpleEnergyStorage(long capacity, long maxInsert, long maxExtract) {
        this.capacity = capacity;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
    }

    @Override protected Long createSnapshot() { return amount; }

    @Override protected void readSnapshot(Long snapshot) { amount = snapshot; }

    @Override public boolean supportsInsertion() { return maxInsert > 0; }

    /**
     * A negative maxAmount simply gives 0 here, as it also does in extract below; the library's
     * SimpleEnergyStorage rejects a negative amount with an exception.
     */
    @Override public long insert(long maxAmount, TransactionContext tx) {
        long n = Math.min(maxInsert, Math.min(maxAmount, capacity - amount));
        if (n <= 0) return 0;
        updateSnapshots(tx);
        amount += n;
        return n;
    }

    @Override public boolean supportsExtraction() { return maxExtract > 0; }

    @Override public long extract(long maxAmount, TransactionContext tx) {
        long n = Math.min(maxExtract, Math.min(maxAmount, amount));
        if (n <= 0) return 0;
        updateSnapshots(tx);
        amount -= n;
        return n;
    }

    @Override public long getAmount() { return amount; }

    @Override public long getCapacity() { return capacity; }
}
