/*
 * Registers six class_2591 block entity types, each linked to the IRBlocks fields it can attach
 * to. Building these fields reads IRBlocks, so those blocks are registered first through Java
 * class initialization. init then lets EnergyStorage.SIDED reach the energy held by magnetizer and
 * energy loader block entities.
 */
package dev.eml.industrialreborn.registry;

import dev.eml.industrialreborn.IndustrialReborn;
import dev.eml.industrialreborn.block.entity.EnergyLoaderBlockEntity;
import dev.eml.industrialreborn.block.entity.MagnetizerBlockEntity;
import dev.eml.industrialreborn.block.entity.PersonalSafeBlockEntity;
import dev.eml.industrialreborn.block.entity.RemoteSensorBlockEntity;
import dev.eml.industrialreborn.block.entity.ThermalMonitorBlockEntity;
import dev.eml.industrialreborn.block.entity.TradeOMatBlockEntity;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

import team.reborn.energy.api.EnergyStorage;

public final class IRBlockEntities {
    public static final class_2591<MagnetizerBlockEntity> MAGNETIZER = reg("magnetizer", MagnetizerBlockEntity::new, IRBlocks.MAGNETIZER);
    public static final class_2591<PersonalSafeBlockEntity> PERSONAL_SAFE = reg("personal_safe", PersonalSafeBlockEntity::new, IRBlocks.PERSONAL_SAFE);
    public static final class_2591<TradeOMatBlockEntity> TRADE_O_MAT = reg("trade_o_mat", TradeOMatBlockEntity::new, IRBlocks.TRADE_O_MAT);
    /**
     * One type serves both ENERGY_LOADER and ENERGY_UNLOADER. Both blocks get
     * EnergyLoaderBlockEntity instances and share the energy lookup added in init.
     */
    public static final class_2591<EnergyLoaderBlockEntity> ENERGY_LOADER = reg("energy_loader", EnergyLoaderBlockEntity::new, IRBlocks.ENERGY_LOADER, IRBlocks.ENERGY_UNLOADER);
    public static final class_2591<ThermalMonitorBlockEntity> THERMAL_MONITOR = reg("thermal_monitor", ThermalMonitorBlockEntity::new, IRBlocks.THERMAL_MONITOR);
    public static final class_2591<RemoteSensorBlockEntity> REMOTE_SENSOR = reg("remote_sensor", RemoteSensorBlockEntity::new, IRBlocks.REMOTE_SENSOR);

    /**
     * Builds the type from the constructor reference and the varargs blocks, then registers it
     * under IndustrialReborn.id(name). The registered value is returned so the field holds it.
     */
    private static <T extends class_2586> class_2591<T> reg(String name, class_2591.class_5559<T> f, class_2248... blocks) {
        return class_2378.method_10230(class_7923.field_41181, IndustrialReborn.id(name),
                class_2591.class_2592.<T>method_20528(f, blocks).method_11034(null));
    }

    /**
     * The side argument is ignored, so every face of a magnetizer or loader/unloader exposes the
     * same be.energy. Reading MAGNETIZER here guarantees the types are registered before the
     * lookups are attached.
     */
    public static void init() {
        EnergyStorage.SIDED.registerForBlockEntity((be, side) -> be.energy, MAGNETIZER);
        EnergyStorage.SIDED.registerForBlockEntity((be, side) -> be.energy, ENERGY_LOADER);
    }

    private IRBlockEntities() {}
}
