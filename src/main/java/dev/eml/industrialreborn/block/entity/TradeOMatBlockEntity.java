/*
 * Runs an automated shop block. Each server tick, serverTick calls tryTrade, which checks the
 * INPUT stack against the DEMAND sample and looks up adjacent stocks through stocks(). It then
 * takes whole trades' worth of OFFER items out of one stock and puts DEMAND items into it, all
 * inside a committed transaction, and adds the bought items to OUTPUT. After a trade, or every 20
 * ticks, updateStock recounts the OFFER items across the same stocks; the data container mirrors
 * that count and totalTrades to the menu. Only slots and totalTrades are saved, and the sided
 * methods expose only INPUT and OUTPUT.
 */
package dev.eml.industrialreborn.block.entity;

import dev.eml.industrialreborn.menu.TradeOMatMenu;
import dev.eml.industrialreborn.registry.IRBlockEntities;
import dev.eml.industrialreborn.registry.IRSounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * TradeOMat: the DEMAND and OFFER sample slots define a trade. Items delivered to the input are
 * exchanged, in whole trades, for OFFER items taken from adjacent stock, which receives the
 * DEMAND items as payment; the bought items go to the output slot.
 *
 * <p>Trades only with the owner's Personal Safes and other storages of at least 18 slots directly
 * adjacent. Another TradeOMat adjacent is ignored.
 */
public class TradeOMatBlockEntity extends OwnedBlockEntity
        implements class_1278, ExtendedScreenHandlerFactory<Boolean> {

    /**
     * Indices into slots. The sample counts set the trade size: the DEMAND count is what one trade
     * costs and the OFFER count is what one trade yields.
     */
    public static final int DEMAND = 0; // sample slots (ghosts only)
    public static final int OFFER = 1;
    public static final int INPUT = 2;
    public static final int OUTPUT = 3;

    /**
     * Four stacks, indexed by the constants above and starting empty; method_5439 reports the same
     * size.
     */
    private final class_2371<class_1799> slots = class_2371.method_10213(4, class_1799.field_8037);
    /**
     * Lifetime number of completed trades, saved with the block and synced as data index 1.
     */
    public int totalTrades;
    /** How many OFFER items adjacent storages held at the last check. */
    public int stock;
    /**
     * Ticks left until the next stock recount. It starts at 0, so the very first tick recounts.
     */
    private int stockTimer;

    /** Synced to the menu: index 0 is the stock, index 1 the total trades. */
    public final class_3913 data = new class_3913() {
        @Override
        public int method_17390(int index) {
            // Every index other than 0 reads totalTrades, which is enough because method_17389
            // declares only two entries.
            return index == 0 ? TradeOMatBlockEntity.this.stock : TradeOMatBlockEntity.this.totalTrades;
        }

        @Override
        public void method_17391(int index, int value) {
            if (index == 0) {
                TradeOMatBlockEntity.this.stock = value;
            } else {
                TradeOMatBlockEntity.this.totalTrades = value;
            }
        }

        @Override
        public int method_17389() {
            return 2;
        }
    };

    public TradeOMatBlockEntity(class_2338 pos, class_2680 state) {
        super(IRBlockEntities.TRADE_O_MAT, pos, state);
    }

    /**
     * A trade is attempted on every tick. The stock is recounted right after a successful trade,
     * so the menu sees the drop at once; otherwise it is recounted only when the timer runs out.
     * Example: with no trades, the timer goes 20, 19, ... 1, then drops to 0, which triggers a
     * recount and a reset to 20.
     */
    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state,
            TradeOMatBlockEntity be) {
        boolean traded = be.tryTrade();
        if (traded || --be.stockTimer <= 0) {
            be.updateStock();
            be.stockTimer = 20;
        }
    }

    /** Item storage of each allowed chest directly adjacent. */
    private List<Storage<ItemVariant>> stocks() {
        List<Storage<ItemVariant>> out = new ArrayList<>();
        // All six neighbours are checked, and each one can add at most one storage to the list.
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = field_11867.method_10093(direction);
            class_2586 neighbor = field_11863.method_8321(neighborPos);
            // This check comes before the safe and generic cases, so a neighbouring TradeOMat
            // never counts as stock, whatever storage it exposes.
            if (neighbor instanceof TradeOMatBlockEntity) continue;
            // A Personal Safe is used only when this block has an owner equal to the safe's owner.
            // Any other safe is skipped outright by the continue and never reaches the generic
            // lookup below.
            if (neighbor instanceof PersonalSafeBlockEntity safe) {
                if (owner != null && owner.equals(safe.owner())) {
                    out.add(InventoryStorage.of(safe.items, null));
                }
                continue;
            }
            // The storage is requested on the neighbour's face that points back at this block,
            // which is the opposite of the loop direction.
            Storage<ItemVariant> storage =
                    ItemStorage.SIDED.find(field_11863, neighborPos, direction.method_10153());
            // Storages with fewer than 18 slots are ignored. Because slotCount stops at 18,
            // checking a huge storage costs at most 18 iterator steps.
            if (storage != null && slotCount(storage) >= 18) out.add(storage); // at least 18 slots
        }
        return out;
    }

    /** Counts the storage's slots, stopping at 18. */
    private static int slotCount(Storage<ItemVariant> storage) {
        int count = 0;
        Iterator<StorageView<ItemVariant>> it = storage.iterator();
        while (it.hasNext() && count < 18) {
            it.next();
            count++;
        }
        return count;
    }

    /**
     * Returns true once one stock has completed the largest batch of whole trades it can. Only the
     * first stock that manages at least one trade is used per call. Nothing happens in these
     * cases: a sample or the input is empty; the input doesn't match DEMAND or holds less than one
     * trade's cost; or a non-empty output differs from OFFER or has no room for one more trade's
     * yield.
     */
    private boolean tryTrade() {
        class_1799 demand = slots.get(DEMAND);
        class_1799 offer = slots.get(OFFER);
        class_1799 in = slots.get(INPUT);
        class_1799 out = slots.get(OUTPUT);
        if (demand.method_7960() || offer.method_7960() || in.method_7960()) return false;
        if (!class_1799.method_31577(demand, in) || in.method_7947() < demand.method_7947())
            return false;
        if (!out.method_7960()
                && (!class_1799.method_31577(offer, out)
                        || out.method_7947() + offer.method_7947() > out.method_7914()))
            return false;

        ItemVariant demandVariant = ItemVariant.of(demand);
        ItemVariant offerVariant = ItemVariant.of(offer);
        // Room left in OUTPUT: a full maximum stack of the OFFER item when OUTPUT is empty.
        // Example: DEMAND 3, OFFER 2, input 10, empty output with maximum 64 gives maxTrades =
        // min(10/3, 64/2) = min(3, 32) = 3.
        int outputSpace =
                out.method_7960() ? offer.method_7914() : out.method_7914() - out.method_7947();
        int maxTrades = Math.min(in.method_7947() / demand.method_7947(),
                outputSpace / offer.method_7947());
        for (Storage<ItemVariant> storage : stocks()) {
            int count;
            // The first pass is a dry run: the transaction is closed without commit, so both moves
            // are rolled back. Extracting before inserting lets the payment use room freed by the
            // removed items. Example: a stock holding 4 of the offer item gives canTake 4, so
            // count = min(4/2, canPut/3, 3) = 2 when the payment fits.
            try (Transaction transaction = Transaction.openOuter()) {
                long canTake = storage.extract(offerVariant, (long) offer.method_7947() * maxTrades,
                        transaction);
                long canPut = storage.insert(demandVariant,
                        (long) demand.method_7947() * maxTrades, transaction);
                count = (int) Math.min(Math.min(canTake / offer.method_7947(),
                        canPut / demand.method_7947()), maxTrades);
            }
            if (count <= 0) continue;
            // The second pass moves exactly count trades and commits only when both amounts are
            // met in full. Otherwise the transaction closes uncommitted, everything rolls back,
            // and the next stock is tried.
            try (Transaction transaction = Transaction.openOuter()) {
                long took = storage.extract(offerVariant, (long) offer.method_7947() * count,
                        transaction);
                long put = storage.insert(demandVariant, (long) demand.method_7947() * count,
                        transaction);
                if (took == (long) offer.method_7947() * count
                        && put == (long) demand.method_7947() * count)
                    transaction.commit();
                else
                    continue; // half refuses, e.g. a full buffer: abort this source, try the next
            }
            // The input stack is shrunk in place, and an emptied stack is swapped for the shared
            // empty stack. Continuing the example, 10 - 3 × 2 leaves 4 in the input.
            in.method_7934(demand.method_7947() * count);
            if (in.method_7960()) slots.set(INPUT, class_1799.field_8037);
            // An empty output receives a copy of the OFFER sample sized to count times its count
            // (4 in the example), so the sample itself is never handed out. A non-empty output
            // grows instead; outputSpace already limited count, so the result stays within the
            // maximum stack size.
            if (out.method_7960())
                slots.set(OUTPUT, offer.method_46651(offer.method_7947() * count));
            else
                out.method_7933(offer.method_7947() * count);
            totalTrades += count;
            // The block is marked changed so the new slots and totalTrades get saved; the sound is
            // then played with no excluded player.
            method_5431();
            field_11863.method_8396(null, field_11867, IRSounds.TRADE, class_3419.field_15245,
                    1.0F, 1.0F);
            return true;
        }
        return false;
    }

    /**
     * An empty OFFER sample gives a stock of 0. Otherwise views are summed only when their variant
     * equals the sample's exactly. Each addition is capped: with total at Integer.MAX_VALUE - 5
     * and a view holding 100, only 5 is added, so the sum cannot overflow.
     */
    private void updateStock() {
        class_1799 offer = slots.get(OFFER);
        int total = 0;
        if (!offer.method_7960()) {
            ItemVariant offerVariant = ItemVariant.of(offer);
            for (Storage<ItemVariant> storage : stocks()) {
                for (StorageView<ItemVariant> view : storage) {
                    if (offerVariant.equals(view.getResource()))
                        total += (int) Math.min(Integer.MAX_VALUE - total, view.getAmount());
                }
            }
        }
        stock = total;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.industrialreborn.trade_o_mat");
    }

    /**
     * The owner flag goes to the client when the screen opens. The same isOwner result is passed
     * to the server-side menu, so both sides build the menu with the same access.
     */
    @Override
    public Boolean getScreenOpeningData(class_3222 player) {
        return isOwner(player);
    }

    @Nullable
    @Override
    public class_1703 createMenu(int id, class_1661 inv, class_1657 player) {
        return new TradeOMatMenu(id, inv, this, data, isOwner(player));
    }

    // ---- automation: buyer feeds the input from any side but the bottom; the output is
    //      extracted from the bottom ----

    @Override
    public int[] method_5494(class_2350 side) {
        // Each side exposes a single slot, so the DEMAND and OFFER samples can never be reached
        // through sided access.
        return side == class_2350.field_11033 ? new int[] {OUTPUT} : new int[] {INPUT};
    }

    /**
     * Insertion is allowed only into INPUT, whatever the stack or side; method_5493 below likewise
     * allows extraction only from OUTPUT.
     */
    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        return slot == INPUT;
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        return slot == OUTPUT;
    }

    @Override
    public int method_5439() {
        return 4;
    }

    @Override
    public boolean method_5442() {
        // The sample slots count too: a block holding only samples is not empty.
        for (class_1799 s : slots)
            if (!s.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slots.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 r = class_1262.method_5430(slots, slot, amount);
        // The block is marked changed only when something was actually removed.
        if (!r.method_7960()) method_5431();
        return r;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Takes the whole stack out without marking the block changed.
        return class_1262.method_5428(slots, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Any slot, the samples included, can be replaced here, and each call marks the block
        // changed.
        slots.set(slot, stack);
        method_5431();
        // No instant trade: filling the input completes the trade at the next server tick.
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Usable only while this exact block entity still sits at its position and the player is
        // within 8 blocks of the block centre (squared distance 64).
        return field_11863 != null && field_11863.method_8321(field_11867) == this
                && player.method_5707(field_11867.method_46558()) <= 64.0;
    }

    @Override
    public void method_5448() {
        slots.clear();
    }

    /** Ghost slots: catalogue markers, never consumed. */
    public boolean isSample(int slot) {
        return slot == DEMAND || slot == OFFER;
    }

    /**
     * Only slots and totalTrades are written. stock is left out because the first tick recomputes
     * it, since stockTimer starts at 0.
     */
    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        class_1262.method_5426(tag, slots, registries);
        tag.method_10569("totalTrades", totalTrades);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Clearing first means a slot missing from the tag ends up empty rather than keeping an
        // old stack.
        slots.clear();
        class_1262.method_5429(tag, slots, registries);
        totalTrades = tag.method_10550("totalTrades");
    }
}
