/*
 * Lets a computer read up to nine remote targets named by cards in the sensor block entity's slots
 * 0-8, shown to Lua as slots 1-9. getCards reports every slot with a target together with its
 * Sensors.check status, whatever that status is. read and readAll return data only for slots whose
 * status is OK, and both go through the static read(level, pos), which builds one table per block.
 * Every Lua function is marked mainThread, so world access happens on the server thread.
 */
package dev.eml.industrialreborn.compat.cc;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;

import dev.eml.industrialreborn.block.entity.RemoteSensorBlockEntity;
import dev.eml.industrialreborn.compat.RR;
import dev.eml.industrialreborn.util.Sensors;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_4208;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

import team.reborn.energy.api.EnergyStorage;

/**
 * A Remote Sensor as a ComputerCraft peripheral: reads the blocks targeted by the cards in its
 * nine slots, listed through {@link #getCards()}.
 */
public class SensorPeripheral implements IPeripheral {
	private final RemoteSensorBlockEntity be;

	public SensorPeripheral(RemoteSensorBlockEntity be) {
		this.be = be;
	}

	@Override
	public String getType() {
		return "industrialreborn_sensor";
	}

	@Override
	public Object getTarget() {
		return be;
	}

	/**
	 * Wrappers from separate lookups compare equal when they wrap the same block entity, by
	 * identity.
	 */
	@Override
	public boolean equals(@Nullable IPeripheral other) {
		return other instanceof SensorPeripheral p && p.be == be;
	}

	// --- the card targets (Lua slots are 1-9) -------------------------------------------

	@LuaFunction(mainThread = true)
	public final List<Map<String, Object>> getCards() {
		List<Map<String, Object>> out = new ArrayList<>();
		// Slots without a target are skipped, so the returned list can be shorter than nine and
		// its indices need not match slot numbers; each map carries its own "slot".
		for (int i = 0; i < RemoteSensorBlockEntity.SIZE; i++) {
			class_1799 card = be.method_5438(i);
			class_4208 target = Sensors.target(card);
			if (target == null) {
				continue;
			}
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("slot", i + 1);
			m.put("x", target.comp_2208().method_10263());
			m.put("y", target.comp_2208().method_10264());
			m.put("z", target.comp_2208().method_10260());
			m.put("dimension", target.comp_2207().method_29177().toString());
			Sensors.Status status = Sensors.check(be.method_10997(), be.method_11016(), target);
			m.put("status", status.name().toLowerCase(Locale.ROOT));
			// The block id is only added for OK targets, so Lua code must check "status" before
			// reading "block".
			if (status == Sensors.Status.OK) {
				m.put("block", class_7923.field_41175.method_10221(
						be.method_10997().method_8320(target.comp_2208()).method_26204()).toString());
			}
			out.add(m);
		}
		return out;
	}

	@LuaFunction(mainThread = true)
	public final Map<String, Object> read(int slot) throws LuaException {
		// Lua slot 1 maps to container index 0; values outside 1-9 raise a Lua error instead of
		// reaching the container.
		if (slot < 1 || slot > RemoteSensorBlockEntity.SIZE) {
			throw new LuaException("slot must be 1-9");
		}
		class_4208 target = Sensors.target(be.method_5438(slot - 1));
		// Sensors.check runs even when target is null, and its status decides what happens next. A
		// NO_CARD status gives "no card in slot N"; any other non-OK status is thrown as its
		// lowercase enum name.
		Sensors.Status status = Sensors.check(be.method_10997(), be.method_11016(), target);
		if (status != Sensors.Status.OK) {
			throw new LuaException(status == Sensors.Status.NO_CARD
					? "no card in slot " + slot : status.name().toLowerCase(Locale.ROOT));
		}
		return read(be.method_10997(), target.comp_2208());
	}

	@LuaFunction(mainThread = true)
	public final Map<Integer, Map<String, Object>> readAll() {
		Map<Integer, Map<String, Object>> out = new LinkedHashMap<>();
		for (int i = 0; i < RemoteSensorBlockEntity.SIZE; i++) {
			class_4208 target = Sensors.target(be.method_5438(i));
			if (Sensors.check(be.method_10997(), be.method_11016(), target) == Sensors.Status.OK) {
				out.put(i + 1, read(be.method_10997(), target.comp_2208()));
			}
		}
		return out;
	}

	/** Everything readable at the block: machine data, energy, tanks (in mB) and item totals. */
	static Map<String, Object> read(class_1937 level, class_2338 pos) {
		// Sections are added in a fixed order, each only when its lookup finds something. Keys
		// from RR.describe are merged in after "block" and can replace it.
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("block", class_7923.field_41175.method_10221(level.method_8320(pos).method_26204()).toString());

		Map<String, Object> rr = RR.describe(level, pos);
		if (rr != null) {
			m.putAll(rr);
		}
		// A null side queries the block without choosing a face.
		EnergyStorage energyStorage = EnergyStorage.SIDED.find(level, pos, null);
		if (energyStorage != null) {
			m.put("energy", energyStorage.getAmount());
			m.put("energyCapacity", energyStorage.getCapacity());
		}
		Storage<FluidVariant> fluids = FluidStorage.SIDED.find(level, pos, null);
		if (fluids != null) {
			List<Map<String, Object>> tanks = new ArrayList<>();
			for (StorageView<FluidVariant> view : fluids) {
				Map<String, Object> tm = new LinkedHashMap<>();
				tm.put("fluid", view.isResourceBlank() ? null
						: class_7923.field_41173.method_10221(view.getResource().getFluid()).toString());
				// Fabric fluid amounts are in droplets, 81,000 per bucket, so scaling by
				// 1000/81,000 gives millibuckets. For example, 40,500 droplets gives 40,500,000 /
				// 81,000 = 500 mB. Integer division truncates, so 80 droplets reports 0.
				tm.put("amount", view.getAmount() * 1000 / 81_000);
				tm.put("capacity", view.getCapacity() * 1000 / 81_000);
				tanks.add(tm);
			}
			m.put("tanks", tanks);
		}
		Storage<ItemVariant> items = ItemStorage.SIDED.find(level, pos, null);
		if (items != null) {
			Map<String, Long> totals = new LinkedHashMap<>();
			// Every view is counted, empty or not, so "slots" is the storage's size and "items"
			// holds only the occupied ones.
			int slots = 0;
			for (StorageView<ItemVariant> view : items) {
				slots++;
				if (!view.isResourceBlank()) {
					// Equal item ids from different slots are summed: 32 stone in one slot and 10
					// in another gives stone = 42.
					totals.merge(class_7923.field_41178.method_10221(view.getResource().getItem()).toString(),
							view.getAmount(), Long::sum);
				}
			}
			m.put("slots", slots);
			m.put("items", totals);
		}
		return m;
	}

}
