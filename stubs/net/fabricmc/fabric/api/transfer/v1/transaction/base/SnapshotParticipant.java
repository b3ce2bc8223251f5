// Stand-in for Fabric Transfer API's SnapshotParticipant: one snapshot per nesting depth, restored on abort,
// handed to the parent on a nested commit, onFinalCommit after the outer commit.
package net.fabricmc.fabric.api.transfer.v1.transaction.base;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public abstract class SnapshotParticipant<T> implements TransactionContext.CloseCallback, TransactionContext.OuterCloseCallback {
    private static final Object NONE = new Object();
    private final List<Object> snapshots = new ArrayList<>();

    protected abstract T createSnapshot();

    protected abstract void readSnapshot(T snapshot);

    protected void releaseSnapshot(T snapshot) {}

    protected void onFinalCommit() {}

    /** Call before changing state inside a transaction. */
    public void updateSnapshots(TransactionContext tx) {
        int d = tx.nestingDepth();
        while (snapshots.size() <= d) snapshots.add(NONE);
        if (snapshots.get(d) == NONE) {
            snapshots.set(d, createSnapshot());
            tx.addCloseCallback(this);
        }
    }

    @SuppressWarnings("unchecked")
    @Override public void onClose(TransactionContext tx, TransactionContext.Result result) {
        int d = tx.nestingDepth();
        T snapshot = (T) snapshots.set(d, NONE);
        if (result.wasAborted()) {
            readSnapshot(snapshot);
            releaseSnapshot(snapshot);
        } else if (d > 0) {
            if (snapshots.get(d - 1) == NONE) {
                snapshots.set(d - 1, snapshot);
                tx.getOpenTransaction(d - 1).addCloseCallback(this);
            } else {
                releaseSnapshot(snapshot);
            }
        } else {
            releaseSnapshot(snapshot);
            tx.addOuterCloseCallback(this);
        }
    }

    @Override public void afterOuterClose(TransactionContext.Result result) { onFinalCommit(); }
}
