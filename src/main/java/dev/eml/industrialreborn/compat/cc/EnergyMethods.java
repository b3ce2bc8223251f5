/*
 * Supplies two main-thread Lua functions, reading stored energy and capacity, for any
 * EnergyStorage wrapped in Target. CCCompat registers this class as a generic source and creates
 * the Target values from its lookup, so the static methods receive that Target as their first
 * argument.
 */
package dev.eml.industrialreborn.compat.cc;

import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.GenericPeripheral;
import dan200.computercraft.api.peripheral.PeripheralType;

import team.reborn.energy.api.EnergyStorage;

/**
 * A generic {@code energy_storage} peripheral for any block exposing a Fabric Transfer
 * {@link EnergyStorage}. Registered into CC's generic peripheral lookup via
 * {@code Peripherals.addGenericLookup} in {@link CCCompat#init()}.
 */
public final class EnergyMethods implements GenericPeripheral {
	/**
	 * Carries the found storage from the generic lookup to the Lua functions; the record's type is
	 * what ties them to this source.
	 */
	public record Target(EnergyStorage storage) {
	}

	@Override
	public PeripheralType getType() {
		return PeripheralType.ofAdditional("energy_storage");
	}

	@Override
	public String id() {
		return "industrialreborn:energy";
	}

	/**
	 * Runs on the server main thread, so the storage is read on the thread that owns the block.
	 */
	@LuaFunction(mainThread = true)
	public static long getEnergy(Target t) {
		return t.storage().getAmount();
	}

	@LuaFunction(mainThread = true)
	public static long getEnergyCapacity(Target t) {
		return t.storage().getCapacity();
	}
}
