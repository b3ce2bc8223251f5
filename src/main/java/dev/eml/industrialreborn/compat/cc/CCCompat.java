/*
 * Registers this mod's ComputerCraft peripherals when init() is called. The remote sensor and
 * thermal monitor block entities each get a dedicated peripheral built per lookup. Any block with
 * a sided EnergyStorage gets a generic energy peripheral: the EnergyMethods source supplies the
 * Lua methods, and a generic lookup wraps the found storage in EnergyMethods.Target.
 */
package dev.eml.industrialreborn.compat.cc;

import dan200.computercraft.api.ComputerCraftAPI;
import dan200.computercraft.api.peripheral.PeripheralLookup;
import dan200.computercraft.impl.Peripherals;

import dev.eml.industrialreborn.IndustrialReborn;
import dev.eml.industrialreborn.registry.IRBlockEntities;

import team.reborn.energy.api.EnergyStorage;

public final class CCCompat {
	private CCCompat() {
	}

	public static void init() {
		PeripheralLookup.get().registerForBlockEntity(
				(be, side) -> new SensorPeripheral(be), IRBlockEntities.REMOTE_SENSOR);
		PeripheralLookup.get().registerForBlockEntity(
				(be, side) -> new ThermalMonitorPeripheral(be), IRBlockEntities.THERMAL_MONITOR);
		// A generic peripheral on any block exposing an EnergyStorage. The generic lookup hook is
		// internal CC API and may be missing, hence the LinkageError guard.
		ComputerCraftAPI.registerGenericSource(new EnergyMethods());
		try {
			// The lookup returns null when the block exposes no EnergyStorage on that side, so no
			// generic peripheral is attached.
			Peripherals.addGenericLookup((level, pos, state, be, side) -> {
				EnergyStorage s = EnergyStorage.SIDED.find(level, pos, state, be, side);
				return s == null ? null : new EnergyMethods.Target(s);
			});
		} catch (LinkageError e) {
			IndustrialReborn.LOG.warn("ComputerCraft generic energy peripheral unavailable in this CC version", e);
		}
		IndustrialReborn.LOG.info("ComputerCraft peripherals registered");
	}
}
