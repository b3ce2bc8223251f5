/*
 * Places energy storage carts from an item. The item itself stores energy through the energy API,
 * with capacity and tier taken from its Tier. Using it on a rail-tagged block spawns that tier's
 * cart entity on the server, carrying the item's stored energy and custom name, and then uses up
 * the item. Tier links each storage level to its capacity, energy tier, item and entity type.
 */
package dev.eml.industrialreborn.item;

import dev.eml.industrialreborn.entity.EnergyCart;
import dev.eml.industrialreborn.registry.IREntities;
import dev.eml.industrialreborn.registry.IRItems;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2241;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2768;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_5712;
import net.minecraft.class_9334;

import reborncore.common.powerSystem.RcEnergyItem;
import reborncore.common.powerSystem.RcEnergyTier;

/** Energy storage cart item; placing it on a rail spawns a cart carrying the stored energy. */
public class EnergyCartItem extends class_1792 implements RcEnergyItem {
    public final Tier tier;

    public EnergyCartItem(class_1792.class_1793 settings, Tier tier) {
        super(settings.method_7889(1));
        this.tier = tier;
    }

    @Override
    public long getEnergyCapacity(class_1799 stack) {
        return tier.capacity;
    }

    @Override
    public RcEnergyTier getTier() {
        return tier.rcTier;
    }

    @Override
    public boolean method_31567(class_1799 stack) {
        return true;
    }

    @Override
    public int method_31569(class_1799 stack) {
        // The bar scales against the tier's capacity. For example, 2,000,000 of an MFE's 4,000,000
        // gives a width of 7.
        return EnergyBar.width(getStoredEnergy(stack), tier.capacity);
    }

    @Override
    public int method_31571(class_1799 stack) {
        return EnergyBar.COLOR;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tip, class_1836 flag) {
        tip.add(EnergyBar.text(getStoredEnergy(stack), tier.capacity));
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1937 level = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        class_2680 state = level.method_8320(pos);
        // Only rail-tagged blocks accept the cart; anything else fails without using the item.
        if (!state.method_26164(class_3481.field_15463)) return class_1269.field_5814;
        class_1799 stack = ctx.method_8041();
        if (level instanceof class_3218 serverLevel) {
            // A rail-tagged block whose class is not a rail falls back to a flat default shape. An
            // ascending shape raises the cart by half a block.
            class_2768 shape = state.method_26204() instanceof class_2241 rail
                    ? state.method_11654(rail.method_9474()) : class_2768.field_12665;
            double y = shape.method_11897() ? 0.5 : 0.0;
            EnergyCart cart = tier.entity().method_5883(serverLevel);
            // Returns before the decrement below, so the item is kept when the entity cannot be
            // created.
            if (cart == null) return class_1269.field_5814;
            // Places the cart at the block's centre, a sixteenth of a block above its base, plus
            // the slope offset.
            cart.method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.0625 + y, pos.method_10260() + 0.5);
            // Moves the item's energy into the cart; the stack is used up right after, so the
            // energy is not copied twice.
            cart.setEnergy(getStoredEnergy(stack));
            if (stack.method_57826(class_9334.field_49631)) {
                cart.method_5665(stack.method_7964());
            }
            serverLevel.method_8649(cart);
            serverLevel.method_43276(class_5712.field_28738, pos,
                    class_5712.class_7397.method_43286(ctx.method_8036(), serverLevel.method_8320(pos.method_10074())));
        }
        // Runs on both sides, so the client also shows the item as used when it predicts the
        // placement.
        stack.method_7934(1);
        return class_1269.method_29236(level.field_9236);
    }

    /**
     * Lists each tier with its capacity and energy tier. item() and entity() switch over every
     * constant, so a new tier must be added to both.
     */
    public enum Tier {
        BATBOX("low_voltage_su", 40000, RcEnergyTier.LOW),
        MFE("medium_voltage_su", 4_000_000, RcEnergyTier.MEDIUM),
        MFSU("high_voltage_su", 40_000_000, RcEnergyTier.HIGH);

        /**
         * A block name string kept for each tier; nothing in this class reads it.
         */
        public final String suBlock;
        public final long capacity;
        public final RcEnergyTier rcTier;

        Tier(String suBlock, long capacity, RcEnergyTier rcTier) {
            this.suBlock = suBlock;
            this.capacity = capacity;
            this.rcTier = rcTier;
        }

        public class_1792 item() {
            return switch (this) {
                case BATBOX -> IRItems.BATBOX_CART;
                case MFE -> IRItems.MFE_CART;
                case MFSU -> IRItems.MFSU_CART;
            };
        }

        public class_1299<EnergyCart> entity() {
            return switch (this) {
                case BATBOX -> IREntities.BATBOX_CART;
                case MFE -> IREntities.MFE_CART;
                case MFSU -> IREntities.MFSU_CART;
            };
        }

    }
}
