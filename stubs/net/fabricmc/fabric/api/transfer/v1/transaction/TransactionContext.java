// Stand-in for Fabric Transfer API's TransactionContext: an open transaction as seen by participants.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    Transaction openNested();

    int nestingDepth();

    Transaction getOpenTransaction(int nestingDepth);

    /** Called when this transaction closes, innermost registrations last-in first-out. */
    void addCloseCallback(CloseCallback callback);

    /** Called once the outermost transaction has closed. */
    void addOuterCloseCallback(OuterCloseCallback callback);

    enum Result {
        ABORTED, COMMITTED;

        public boolean wasAborted() { return this == ABORTED; }
    }

    interface CloseCallback {
        void onClose(TransactionContext transaction, Result result);
    }

    interface OuterCloseCallback {
        void afterOuterClose(Result result);
    }
}
