// Stand-in for Tech Reborn's (and RebornCore's) start-up: registers the fluids, cell, quantum suit, storage units
// and tank the mod uses, and their API lookups. The host calls register() once before the mod initialises.
package techreborn;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.minecraft.*;
import net.minecraft.class_1738.class_8051;
import reborncore.common.powerSystem.RcEnergyItem;
import reborncore.common.powerSystem.RcEnergyTier;
import team.reborn.energy.api.EnergyStorage;
import techreborn.blockentity.StorageBlockEntity;
import techreborn.blocks.StorageBlock;
import techreborn.items.DynamicCellItem;
import techreborn.items.armor.QuantumSuitItem;

public final class TechRebornStandIn {
    public static final class_3611 DIESEL = fluid("diesel"), FLOWING_DIESEL = fluid("flowing_diesel"), BIOFUEL = fluid("biofuel"),
            FLOWING_BIOFUEL = fluid("flowing_biofuel"), NITRO_DIESEL = fluid("nitro_diesel"), FLOWING_NITRO_DIESEL = fluid("flowing_nitro_diesel");
    public static final DynamicCellItem CELL = item("cell", new DynamicCellItem(new class_1792.class_1793()));
    public static final StorageBlock LOW_VOLTAGE_SU = block("low_voltage_su", 40_000, RcEnergyTier.LOW),
            MEDIUM_VOLTAGE_SU = block("medium_voltage_su", 4_000_000, RcEnergyTier.MEDIUM),
            HIGH_VOLTAGE_SU = block("high_voltage_su", 40_000_000, RcEnergyTier.HIGH),
            BASIC_TANK_UNIT = block("basic_tank_unit", 32 * 81_000L, null); // 32 buckets
    public static final class_2591<StorageBlockEntity> STORAGE = class_2378.method_10230(class_7923.field_41181, id("storage"),
            class_2591.class_2592.method_20528(StorageBlockEntity::new, LOW_VOLTAGE_SU, MEDIUM_VOLTAGE_SU, HIGH_VOLTAGE_SU, BASIC_TANK_UNIT).method_11034(null));
    public static final class_6880<class_1741> QUANTUM = class_2378.method_47985(class_7923.field_48976, id("quantum"), new class_1741(
            new EnumMap<>(Map.of(class_8051.field_41934, 3, class_8051.field_41935, 8, class_8051.field_41936, 6, class_8051.field_41937, 3)),
            10, class_3417.field_14862, () -> class_1856.field_9017, List.of(new class_1741.class_9196(id("quantum"))), 2.0F, 0.0F));
    public static final QuantumSuitItem QUANTUM_HELMET = item("quantum_helmet", new QuantumSuitItem(QUANTUM, class_8051.field_41934)),
            QUANTUM_CHESTPLATE = item("quantum_chestplate", new QuantumSuitItem(QUANTUM, class_8051.field_41935)),
            QUANTUM_LEGGINGS = item("quantum_leggings", new QuantumSuitItem(QUANTUM, class_8051.field_41936)),
            QUANTUM_BOOTS = item("quantum_boots", new QuantumSuitItem(QUANTUM, class_8051.field_41937));
    private static boolean registered;

    private TechRebornStandIn() {}

    /** Registers everything (once) with the energy and fluid lookups. */
    public static void register() {
        if (registered) return;
        registered = true;
        RcEnergyItem.registerItemLookup();
        // The side is ignored, so every face exposes the whole buffer for both insertion and
        // extraction; Tech Reborn's storage units accept energy only on faces other than their
        // front and give it out only through the front.
        EnergyStorage.SIDED.registerForBlockEntity((be, side) -> be.energy, STORAGE);
        FluidStorage.SIDED.registerForBlockEntity((be, side) -> be.tank, STORAGE);
    }

    private static class_2960 id(String path) { return class_2960.method_60655("techreborn", path); }

    private static class_3611 fluid(String name) { return class_2378.method_10230(class_7923.field_41173, id(name), new class_3611()); }

    private static <T extends class_1792> T item(String name, T item) { return class_2378.method_10230(class_7923.field_41178, id(name), item); }

    private static StorageBlock block(String name, long capacity, RcEnergyTier tier) {
        return class_2378.method_10230(class_7923.field_41175, id(name), new StorageBlock(capacity, tier));
    }
}
