// Stand-in for RebornCore's RcEnergyItem: an item whose stack keeps stored energy in the reborncore:energy
// component; such a stack in a container is an EnergyStorage through EnergyStorage.ITEM.
package reborncore.common.powerSystem;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.*;
import team.reborn.energy.api.EnergyStorage;

public interface RcEnergyItem extends class_1935 {
    class_9331<Long> ENERGY = class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("reborncore", "energy"),
            class_9331.<Long>method_57873().method_57881(Codec.LONG)
                    .method_57882(class_9139.<ByteBuf, Long>method_56437((buf, v) -> buf.writeLong(v), ByteBuf::readLong)).method_57880());

    long getEnergyCapacity(class_1799 stack);

    RcEnergyTier getTier();

    default long getStoredEnergy(class_1799 stack) { return stack.method_57825(ENERGY, 0L); }

    /**
     * Zero is stored as a component value here; Team Reborn Energy removes the entry at zero so
     * emptied and new stacks stack.
     */
    default void setStoredEnergy(class_1799 stack, long amount) { stack.method_57379(ENERGY, amount); }

    /** Takes the amount if the stack holds it all. */
    default boolean tryUseEnergy(class_1799 stack, long amount) {
        long stored = getStoredEnergy(stack);
        if (stored < amount) return false;
        setStoredEnergy(stack, stored - amount);
        return true;
    }

    default long getEnergyMaxInput(class_1799 stack) { return getTier().getMaxInput(); }

    default long getEnergyMaxOutput(class_1799 stack) { return getTier().getMaxOutput(); }

    /** Registers the EnergyStorage.ITEM fallback for RcEnergyItem stacks; called once at start. */
    static void registerItemLookup() {
        EnergyStorage.ITEM.registerFallback((s, ctx) -> s.method_7909() instanceof RcEnergyItem item ? new ItemEnergy(item, ctx) : null);
    }

    /** Energy of the single item in the context; a change swaps the slot's stack by exchange. */
    record ItemEnergy(RcEnergyItem item, ContainerItemContext ctx) implements EnergyStorage {
        private class_1799 stack() { return ctx.getItemVariant().toStack(); }

        private long change(long delta, TransactionContext tx) {
            class_1799 s = stack();
            // Gives 0 unless the context holds exactly one item; Team Reborn Energy's item storage
            // scales the amount by the stack count.
            if (delta == 0 || ctx.getAmount() != 1 || s.method_7909() != item.method_8389()) return 0;
            item.setStoredEnergy(s, item.getStoredEnergy(s) + delta);
            return ctx.exchange(ItemVariant.of(s), 1, tx) == 1 ? Math.abs(delta) : 0;
        }

        @Override public boolean supportsInsertion() { return item.getEnergyMaxInput(stack()) > 0; }

        @Override public long insert(long max, TransactionContext tx) {
            class_1799 s = stack();
            return change(Math.max(0, Math.min(max, Math.min(item.getEnergyMaxInput(s), item.getEnergyCapacity(s) - item.getStoredEnergy(s)))), tx);
        }

        @Override public boolean supportsExtraction() { return item.getEnergyMaxOutput(stack()) > 0; }

        @Override public long extract(long max, TransactionContext tx) {
            class_1799 s = stack();
            return change(-Math.max(0, Math.min(max, Math.min(item.getEnergyMaxOutput(s), item.getStoredEnergy(s)))), tx);
        }

        @Override public long getAmount() { return item.getStoredEnergy(stack()); }

        @Override public long getCapacity() { return item.getEnergyCapacity(stack()); }
    }
}
