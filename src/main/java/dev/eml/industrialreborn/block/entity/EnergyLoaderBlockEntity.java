/*
 * Moves energy between this block's buffer and an EnergyCart standing next to it, once per server
 * tick. Whether the block is an unloader decides the direction. serverTick finds the cart and
 * moves at most the cart tier's max input per tick. While hold is on, it keeps the cart stopped
 * until the transfer finishes, then sets POWERED. Unloaders also push their buffer into
 * neighbouring storages each tick. The buffer amount and the hold flag are saved in the block's
 * data.
 */
package dev.eml.industrialreborn.block.entity;

import dev.eml.industrialreborn.block.EnergyLoaderBlock;
import dev.eml.industrialreborn.entity.EnergyCart;
import dev.eml.industrialreborn.registry.IRBlockEntities;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

import reborncore.common.powerSystem.RcEnergyTier;

import team.reborn.energy.api.EnergyStorage;
import team.reborn.energy.api.EnergyStorageUtil;
import team.reborn.energy.api.base.SimpleEnergyStorage;

/** Transfers power between itself and an energy cart next to it. */
public class EnergyLoaderBlockEntity extends class_2586 {
    public static final long BUFFER = 100_000;
    public final SimpleEnergyStorage energy;
    /** Hold the cart in place until the transfer is done. */
    private boolean hold = true;

    public EnergyLoaderBlockEntity(class_2338 pos, class_2680 state) {
        super(IRBlockEntities.ENERGY_LOADER, pos, state);
        // The unloader flag is read once, here, so the storage's insert and extract limits stay
        // fixed for the life of this object.
        boolean unloader = state.method_26204() instanceof EnergyLoaderBlock b && b.unloader;
        long rate = RcEnergyTier.HIGH.getMaxInput();
        // A loader accepts outside insertion at the HIGH tier rate and allows no extraction. An
        // unloader is the reverse, so pipes can only fill a loader and only drain an unloader.
        energy = new SimpleEnergyStorage(BUFFER, unloader ? 0 : rate, unloader ? rate : 0) {
            @Override protected void onFinalCommit() { EnergyLoaderBlockEntity.this.method_5431(); }
        };
    }

    public boolean unloader() {
        return method_11010().method_26204() instanceof EnergyLoaderBlock b && b.unloader;
    }

    /**
     * Every side, including null, gets the same storage.
     */
    @Nullable
    @SuppressWarnings("UnstableApiUsage")
    public EnergyStorage storage(@Nullable class_2350 side) { return energy; }

    @Nullable
    public EnergyCart cart() {
        // Searches the block's cell grown by 1 in each direction, a 3x3x3 box, for carts passing
        // method_5805. Only the first match in the list is ever served.
        List<EnergyCart> carts = field_11863.method_8390(EnergyCart.class,
                new class_238(field_11867).method_1009(1.0, 1.0, 1.0), class_1297::method_5805);
        return carts.isEmpty() ? null : carts.get(0);
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, EnergyLoaderBlockEntity be) {
        EnergyCart cart = be.cart();
        boolean done = false;
        if (cart != null) {
            // The per-tick limit comes from the cart's tier, not from the HIGH rate used for the
            // block's own storage.
            long rate = cart.rcTier().getMaxInput();
            if (be.unloader()) {
                // Takes the smallest of the cart rate, the cart's energy and the free buffer
                // space. For example, with rate 128, a cart holding 300 and a buffer at 99,950, it
                // moves 50.
                long move = Math.min(Math.min(rate, cart.energy()), BUFFER - be.energy.amount);
                if (move > 0) {
                    cart.setEnergy(cart.energy() - move);
                    // The amount is changed directly rather than through a transaction, so
                    // onFinalCommit does not fire and the block has to be marked changed by hand.
                    be.energy.amount += move;
                    be.method_5431();
                }
                // Counts as done only once the cart is empty. A full buffer with energy still in
                // the cart leaves it not done, so a held cart stays stopped.
                done = cart.energy() == 0;
            } else {
                long move = Math.min(Math.min(rate, be.energy.amount), cart.capacity() - cart.energy());
                if (move > 0) {
                    cart.setEnergy(cart.energy() + move);
                    be.energy.amount -= move;
                    be.method_5431();
                }
                done = cart.energy() >= cart.capacity();
            }
            // Sets the velocity to zero every tick it is non-zero. Once done, or with hold off,
            // the cart is left to move.
            if (be.hold && !done) {
                // Stop the cart while the transfer is still running.
                class_243 v = cart.method_18798();
                if (v.method_1027() > 0.0) cart.method_18799(class_243.field_1353);
            }
        }
        // POWERED is true only while a cart is present and its transfer is complete. The block
        // state is rewritten only when the value differs.
        boolean powered = cart != null && done;
        if (state.method_11654(EnergyLoaderBlock.POWERED) != powered)
            level.method_8652(pos, state.method_11657(EnergyLoaderBlock.POWERED, powered), 3);

        // Pushing out runs whether or not a cart is present.
        if (be.unloader() && be.energy.amount > 0) be.pushOut();
    }

    private void pushOut() {
        for (class_2350 d : class_2350.values()) {
            // Stops early once the buffer is empty, so the remaining sides are not queried.
            if (energy.amount <= 0) return;
            @SuppressWarnings("UnstableApiUsage")
            EnergyStorage target = EnergyStorage.SIDED.find(field_11863, field_11867.method_10093(d), d.method_10153());
            if (target != null && target.supportsInsertion())
                EnergyStorageUtil.move(energy, target, energy.maxExtract, null);
        }
    }

    /**
     * Flips hold, marks the block changed so the flag is saved, and shows the new state in the
     * player's action bar.
     */
    public void toggleHold(class_1657 player) {
        hold = !hold;
        method_5431();
        player.method_7353(class_2561.method_43471(hold ? "message.industrialreborn.loader_hold_on"
                : "message.industrialreborn.loader_hold_off"), true);
    }

    /**
     * Sends the buffer level against BUFFER, plus either the cart's energy against its capacity or
     * a no-cart message.
     */
    public void report(class_1657 player) {
        EnergyCart c = cart();
        player.method_7353(class_2561.method_43469("message.industrialreborn.loader_status", energy.amount, BUFFER,
                c == null ? class_2561.method_43471("message.industrialreborn.no_cart")
                        : class_2561.method_43469("message.industrialreborn.cart_energy", c.energy(), c.capacity())), true);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 r) {
        super.method_11007(tag, r);
        tag.method_10544("energy", energy.amount);
        tag.method_10556("hold", hold);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 r) {
        super.method_11014(tag, r);
        // The stored amount is taken as is, with no clamp to BUFFER.
        energy.amount = tag.method_10537("energy");
        // A missing key reads as true, the same as the field default.
        hold = !tag.method_10545("hold") || tag.method_10577("hold");
    }
}
