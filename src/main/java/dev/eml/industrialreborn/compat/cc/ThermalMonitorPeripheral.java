/*
 * Exposes a thermal monitor block entity to ComputerCraft. It reads the entity's heat, maxHeat and
 * threshold fields and the block state's MonitorBlock.ACTIVE property, and changes the threshold
 * through the entity's setThreshold. The getters have no mainThread flag, so they read fields
 * straight from the computer thread; only setThreshold is run on the main thread.
 */
package dev.eml.industrialreborn.compat.cc;

import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;

import dev.eml.industrialreborn.block.MonitorBlock;
import dev.eml.industrialreborn.block.entity.ThermalMonitorBlockEntity;

import org.jetbrains.annotations.Nullable;

public class ThermalMonitorPeripheral implements IPeripheral {
	private final ThermalMonitorBlockEntity be;

	public ThermalMonitorPeripheral(ThermalMonitorBlockEntity be) {
		this.be = be;
	}

	@Override
	public String getType() {
		return "industrialreborn_thermal_monitor";
	}

	@Override
	public Object getTarget() {
		return be;
	}

	@Override
	public boolean equals(@Nullable IPeripheral other) {
		return other instanceof ThermalMonitorPeripheral p && p.be == be;
	}

	/**
	 * A negative heat means there is no value, and Lua receives nil instead of the number.
	 */
	@LuaFunction
	@Nullable
	public final Integer getHeat() {
		return be.heat < 0 ? null : be.heat;
	}

	/**
	 * Uses the same rule as getHeat: a negative maxHeat reaches Lua as nil.
	 */
	@LuaFunction
	@Nullable
	public final Integer getMaxHeat() {
		return be.maxHeat < 0 ? null : be.maxHeat;
	}

	@LuaFunction
	public final int getThreshold() {
		return be.threshold;
	}

	/**
	 * Runs on the main thread because it changes block entity state; any checks on t are left to
	 * the entity's setThreshold.
	 */
	@LuaFunction(mainThread = true)
	public final void setThreshold(int t) {
		be.setThreshold(t);
	}

	/** Whether the monitor block is in its {@code ACTIVE} state. */
	@LuaFunction
	public final boolean isTriggered() {
		return be.method_11010().method_11654(MonitorBlock.ACTIVE);
	}
}
