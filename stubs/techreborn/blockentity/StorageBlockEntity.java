// Stand-in for Tech Reborn's storage unit and tank unit block entities: an energy buffer (units with a tier) or
// one transactional fluid tank in droplets (the tank unit), sized by the block.
package techreborn.blockentity;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.*;

import org.jetbrains.annotations.Nullable;

import reborncore.common.blockentity.MachineBaseBlockEntity;
import team.reborn.energy.api.base.SimpleEnergyStorage;
import techreborn.TechRebornStandIn;
import techreborn.blocks.StorageBlock;

/**
 * Ticking here only counts ticks, so a storage unit never pushes energy out on its own; Tech
 * Reborn's storage units send energy each tick to the neighbour at their output face.
 */
public class StorageBlockEntity extends MachineBaseBlockEntity {
    @Nullable public final SimpleEnergyStorage energy;
    @Nullable public final Tank tank;

    public StorageBlockEntity(class_2338 pos, class_2680 state) {
        super(TechRebornStandIn.STORAGE, pos, state);
        StorageBlock b = (StorageBlock) state.method_26204();
        energy = b.tier == null ? null : new SimpleEnergyStorage(b.capacity, b.tier.getMaxInput(), b.tier.getMaxOutput()) {
            @Override protected void onFinalCommit() { method_5431(); }
        };
        tank = b.tier == null ? new Tank(b.capacity) : null;
    }

    @Override protected void method_11007(class_2487 nbt, class_7225.class_7874 lookup) {
        if (energy != null) nbt.method_10544("energy", energy.amount);
        if (tank == null) return;
        nbt.method_10582("fluid", class_7923.field_41173.method_10221(tank.variant.getFluid()).toString());
        nbt.method_10544("amount", tank.amount);
    }

    @Override protected void method_11014(class_2487 nbt, class_7225.class_7874 lookup) {
        if (energy != null) energy.amount = nbt.method_10537("energy");
        if (tank == null) return;
        tank.variant = FluidVariant.of(class_7923.field_41173.method_10223(class_2960.method_60654(nbt.method_10558("fluid"))));
        tank.amount = tank.variant.isBlank() ? 0 : nbt.method_10537("amount");
    }

    public final class Tank extends SnapshotParticipant<Object[]> implements SingleSlotStorage<FluidVariant> {
        public FluidVariant variant = FluidVariant.blank();
        public long amount;
        private final long capacity;

        Tank(long capacity) { this.capacity = capacity; }

        @Override public long insert(FluidVariant resource, long max, TransactionContext tx) {
            long n = resource.isBlank() || amount > 0 && !resource.equals(variant) ? 0 : Math.min(max, capacity - amount);
            if (n <= 0) return 0;
            updateSnapshots(tx);
            variant = resource;
            amount += n;
            return n;
        }

        @Override public long extract(FluidVariant resource, long max, TransactionContext tx) {
            long n = resource.equals(variant) ? Math.min(max, amount) : 0;
            if (n <= 0) return 0;
            updateSnapshots(tx);
            amount -= n;
            if (amount == 0) variant = FluidVariant.blank();
            return n;
        }

        @Override public boolean isResourceBlank() { return variant.isBlank(); }
        @Override public FluidVariant getResource() { return variant; }
        @Override public long getAmount() { return amount; }
        @Override public long getCapacity() { return capacity; }
        @Override protected Object[] createSnapshot() { return new Object[]{variant, amount}; }
        @Override protected void readSnapshot(Object[] s) { variant = (FluidVariant) s[0]; amount = (Long) s[1]; }
        @Override protected void onFinalCommit() { method_5431(); }
    }
}
