/*
 * Defines a minecart that holds a tier-sized energy buffer in a synced long and has a two-slot
 * item container. On each server tick it first charges the item in slot 0 from the buffer, then
 * pulls energy from the item in slot 1, within the tier's output and input limits and the
 * remaining room. The container and the data view are shared directly with CartMenu, so the menu
 * always sees live values. Energy and items are saved under "energy" and "Items", and breaking the
 * cart can turn its energy into an item stack.
 */
package dev.eml.industrialreborn.entity;

import dev.eml.industrialreborn.item.EnergyCartItem;
import dev.eml.industrialreborn.menu.CartMenu;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1262;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1688;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

import reborncore.common.powerSystem.RcEnergyTier;

import team.reborn.energy.api.EnergyStorage;

/**
 * Energy cart: a minecart carrying a tiered energy store, with one slot for an item charged from
 * the cart and one for an item discharged into it.
 */
public class EnergyCart extends class_1688 implements ExtendedScreenHandlerFactory<Integer> {
	/**
	 * The value must be registered with a default in method_5693 before energy() or setEnergy can
	 * use it.
	 */
	private static final class_2940<Long> ENERGY = class_2945.method_12791(EnergyCart.class, class_2943.field_39965);

	public final EnergyCartItem.Tier tier;

	/** 0 = item charged from the cart, 1 = item discharged into the cart. */
	public final class_1277 items = new class_1277(2) {
		@Override
		public boolean method_5443(class_1657 player) {
			return EnergyCart.this.method_5805() && player.method_5858(EnergyCart.this) <= 64.0;
		}

		@Override
		public int method_5444() {
			return 1;
		}
	};

	/** Synced menu props (2): 0 = energy (int-capped), 1 = capacity (int-capped). */
	public final class_3913 data = new class_3913() {
		@Override
		public int method_17390(int index) {
			// Long values above Integer.MAX_VALUE are capped for the int-only sync. For example, a
			// capacity of 4,000,000,000 is reported as 2,147,483,647.
			return (int) Math.min(Integer.MAX_VALUE, index == 0 ? energy() : capacity());
		}

		// Writes coming back from the menu are ignored, so the cart's own energy value stays
		// authoritative.
		@Override
		public void method_17391(int index, int value) {
		}

		@Override
		public int method_17389() {
			return 2;
		}
	};

	public EnergyCart(class_1299<? extends EnergyCart> type, class_1937 level, EnergyCartItem.Tier tier) {
		super(type, level);
		this.tier = tier;
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(ENERGY, 0L);
	}

	public long energy() {
		return field_6011.method_12789(ENERGY);
	}

	public void setEnergy(long e) {
		// Every write is clamped to the range 0 to capacity(). For example, with a capacity of
		// 1000, writing 1200 stores 1000 and writing -5 stores 0.
		field_6011.method_12778(ENERGY, Math.max(0, Math.min(capacity(), e)));
	}

	public long capacity() {
		return tier.capacity;
	}

	public RcEnergyTier rcTier() {
		return tier.rcTier;
	}

	@Override
	public class_1688.class_1689 method_7518() {
		return class_1688.class_1689.field_7678;
	}

	/** Shows the tier's Tech Reborn storage block, or a fallback block if that is not registered. */
	@Override
	public class_2680 method_7517() {
		class_2248 block = class_7923.field_41175.method_10223(
				class_2960.method_60655("techreborn", tier.suBlock));
		// The lookup result is compared with class_2246.field_10124 to detect a missing techreborn
		// block; in that case class_2246.field_10085's default state is shown instead.
		return block == class_2246.field_10124 ? class_2246.field_10085.method_9564() : block.method_9564();
	}

	@Override
	public int method_7526() {
		return 8;
	}

	@Override
	protected class_1792 method_7557() {
		return tier.item();
	}

	@Override
	public class_1799 method_31480() {
		return new class_1799(tier.item());
	}

	@Override
	public void method_5650(class_1297.class_5529 reason) {
		// The two-slot container goes to class_1264.method_5452 only on the server and only when
		// reason.method_31486() is true. This runs before the superclass call.
		if (!method_37908().field_9236 && reason.method_31486()) {
			class_1264.method_5452(method_37908(), this, items);
		}
		super.method_5650(reason);
	}

	@Override
	public void method_7516(class_1282 source) {
		method_5768();
		if (method_37908().method_8450().method_8355(class_1928.field_19393)) {
			class_1799 stack = new class_1799(tier.item());
			((EnergyCartItem) tier.item()).setStoredEnergy(stack, energy());
			if (method_16914()) stack.method_57379(class_9334.field_49631, method_5797());
			method_5775(stack);
		}
	}

	@Override
	public class_1269 method_5688(class_1657 player, class_1268 hand) {
		// The menu is opened on the server only; the client just gets the result for its side.
		if (!method_37908().field_9236) player.method_17355(this);
		return class_1269.method_29236(method_37908().field_9236);
	}

	@Override
	public class_2561 method_5476() {
		return method_5477();
	}

	@Override
	public Integer getScreenOpeningData(class_3222 player) {
		// The value of method_5628() is sent to the client as the menu's opening data.
		return method_5628();
	}

	@Override
	public class_1703 createMenu(int id, class_1661 inv, class_1657 player) {
		return new CartMenu(id, inv, items, data);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Energy is moved only on the server; the synced ENERGY value carries the result to
		// clients.
		if (method_37908().field_9236) return;
		long rate = tier.rcTier.getMaxOutput();
		long e = energy();
		if (e > 0 && !items.method_5438(0).method_7960()) {
			// The charge offered is limited by the tier's max output and the stored energy: with
			// an output of 128 and 100 stored, at most 100 is offered.
			long moved = itemTransfer(0, Math.min(rate, e), true);
			if (moved > 0) {
				setEnergy(e - moved);
			}
		}
		// Energy is read again after charging, so the discharge step uses the updated amount. With
		// a capacity of 1000, 950 stored and an input of 128, at most min(128, 50) = 50 is pulled.
		e = energy();
		if (e < capacity() && !items.method_5438(1).method_7960()) {
			long moved = itemTransfer(1, Math.min(tier.rcTier.getMaxInput(), capacity() - e), false);
			if (moved > 0) {
				setEnergy(e + moved);
			}
		}
	}

	/**
	 * Moves energy between the cart and the item in a slot: inserts into the item when
	 * {@code insert}, otherwise extracts from it. Returns the amount moved.
	 */
	private long itemTransfer(int slot, long max, boolean insert) {
		// The container is wrapped as transfer storage, so the item's EnergyStorage.ITEM can
		// change the slot's stack through a single-slot context. Slots whose item has no energy
		// storage move nothing.
		InventoryStorage inv = InventoryStorage.of(items, null);
		EnergyStorage es = ContainerItemContext.ofSingleSlot(inv.getSlot(slot)).find(EnergyStorage.ITEM);
		if (es == null) return 0;
		try (Transaction tx = Transaction.openOuter()) {
			long moved = insert ? es.insert(max, tx) : es.extract(max, tx);
			// Committing writes the changed stack back into the slot. The amount the item reported
			// is returned, and the caller applies it to the cart's own energy.
			tx.commit();
			return moved;
		}
	}

	@Override
	protected void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.method_10544("energy", energy());
		tag.method_10566("Items", class_1262.method_5426(new class_2487(), itemList(), method_56673()));
	}

	private class_2371<class_1799> itemList() {
		class_2371<class_1799> list = class_2371.method_10213(2, class_1799.field_8037);
		for (int i = 0; i < 2; i++) list.set(i, items.method_5438(i));
		return list;
	}

	@Override
	protected void method_5749(class_2487 tag) {
		super.method_5749(tag);
		// Loading goes through setEnergy, so a saved value above this tier's capacity is clamped.
		setEnergy(tag.method_10537("energy"));
		class_2371<class_1799> list = class_2371.method_10213(2, class_1799.field_8037);
		class_1262.method_5429(tag.method_10562("Items"), list, method_56673());
		// Both slots are always overwritten, and slots missing from the tag get the empty default
		// that the list was filled with.
		for (int i = 0; i < 2; i++) items.method_5447(i, list.get(i));
	}
}
