// Stand-in for Fabric Transfer API's Transaction: nested transactions on one stack; closing an uncommitted
// transaction aborts it, and participants roll back through their close callbacks.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class Transaction implements TransactionContext, AutoCloseable {
    /**
     * One stack shared by every thread in this stub, with no check of which thread owns it; Fabric
     * keeps open transactions per thread and throws when one is used from another thread.
     */
    private static final List<Transaction> STACK = new ArrayList<>();
    private final int depth;
    private final List<CloseCallback> callbacks = new ArrayList<>();
    private final List<OuterCloseCallback> outer;
    private boolean open = true;

    private Transaction(int depth, List<OuterCloseCallback> outer) {
        this.depth = depth;
        this.outer = outer;
    }

    public static Transaction openOuter() {
        if (!STACK.isEmpty()) throw new IllegalStateException("A transaction is already open");
        Transaction t = new Transaction(0, new ArrayList<>());
        STACK.add(t);
        return t;
    }

    public static Transaction openNested(@Nullable TransactionContext parent) {
        return parent == null ? openOuter() : parent.openNested();
    }

    @Nullable public static TransactionContext getCurrentUnsafe() { return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1); }

    private void check() {
        if (!open || STACK.get(STACK.size() - 1) != this) throw new IllegalStateException("Transaction is not the innermost open one");
    }

    @Override public Transaction openNested() {
        check();
        Transaction t = new Transaction(depth + 1, outer);
        STACK.add(t);
        return t;
    }

    @Override public int nestingDepth() { return depth; }

    @Override public Transaction getOpenTransaction(int d) {
        if (d < 0 || d >= STACK.size()) throw new IndexOutOfBoundsException("No open transaction at depth " + d);
        return STACK.get(d);
    }

    @Override public void addCloseCallback(CloseCallback callback) { check(); callbacks.add(callback); }

    @Override public void addOuterCloseCallback(OuterCloseCallback callback) { outer.add(callback); }

    public void commit() { close(Result.COMMITTED); }

    public void abort() { close(Result.ABORTED); }

    @Override public void close() { if (open) abort(); }

    private void close(Result result) {
        check();
        // leaves the stack first, so callbacks can register on the parent
        open = false;
        STACK.remove(STACK.size() - 1);
        for (int i = callbacks.size() - 1; i >= 0; i--) callbacks.get(i).onClose(this, result);
        if (depth == 0) for (OuterCloseCallback c : outer) c.afterOuterClose(result);
    }
}
