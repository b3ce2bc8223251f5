// Stand-in for Team Reborn Energy's EnergyStorageUtil.
package team.reborn.energy.api;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

import org.jetbrains.annotations.Nullable;

public final class EnergyStorageUtil {
    private EnergyStorageUtil() {}

    /** Moves up to maxAmount from one storage to another; returns what moved (committed with the given transaction). */
    public static long move(@Nullable EnergyStorage from, @Nullable EnergyStorage to, long maxAmount, @Nullable TransactionContext transaction) {
        if (from == null || to == null || maxAmount <= 0) return 0;
        long offered;
        try (Transaction test = Transaction.openNested(transaction)) {
            offered = from.extract(maxAmount, test);
        }
        try (Transaction move = Transaction.openNested(transaction)) {
            long accepted = to.insert(offered, move);
            if (accepted > 0 && from.extract(accepted, move) == accepted) {
                move.commit();
                return accepted;
            }
        }
        return 0;
    }
}
