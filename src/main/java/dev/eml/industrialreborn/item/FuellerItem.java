/*
 * Tops up a worn or carried fuel jetpack from the fluid storage on the clicked block face, using a
 * burnable fluid's fuel-per-mB rate. Two entry points reach fill: the block-use event registered
 * by init, and the item's own block-use override. fill finds a tank first, returns early on the
 * client, then lets findJetpack pick the stack to refuel. It drains just enough whole mB from the
 * first burnable fluid view inside one transaction, then writes the new FUEL value straight onto
 * that stack.
 */
package dev.eml.industrialreborn.item;

import dev.eml.industrialreborn.registry.IRComponents;
import dev.eml.industrialreborn.registry.IRItems;
import dev.eml.industrialreborn.util.JetpackFuel;

import java.util.List;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * The Jetpack Fueller: fills a (non-electric) Jetpack, worn or carried, from
 * the fluid tank you right-click. Each burnable fluid gives a fixed amount of
 * fuel per mB, as {@link JetpackFuel} lists it.
 */
public class FuellerItem extends class_1792 {

    public FuellerItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    public static void init() {
        // Catch the fueller before the clicked block handles the use.
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            // Every other case returns field_5811 untouched; when the used hand holds the fueller
            // and method_7325 is false, the event itself runs fill and returns its result.
            if (!player.method_5998(hand).method_31574(IRItems.JETPACK_FUELLER)
                    || player.method_7325()) return class_1269.field_5811;
            return fill(player, level, hit.method_17777(), hit.method_17780());
        });
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        // A context without a player has no inventory to search for a jetpack, so it falls through
        // with field_5811.
        return ctx.method_8036() == null ? class_1269.field_5811
                : fill(ctx.method_8036(), ctx.method_8045(), ctx.method_8037(), ctx.method_8038());
    }

    public static class_1269 fill(class_1657 player, class_1937 level, class_2338 pos, class_2350 face) {
        // The tank is looked up on both sides before the client check, so client and server agree
        // on whether the click is claimed; only the server goes on to change fuel or fluid.
        Storage<FluidVariant> tank = FluidStorage.SIDED.find(level, pos, face);
        if (tank == null) return class_1269.field_5811;
        if (level.field_9236) return class_1269.field_5812;

        class_1799 jet = findJetpack(player);
        if (jet.method_7960()) {
            player.method_7353(class_2561.method_43471("message.industrialreborn.fueller_no_jetpack"), true);
            return class_1269.field_5814;
        }
        // A stack with no FUEL component counts as empty: fuel 17500 gives need 500, a fresh
        // jetpack gives need 18000.
        int need = JetpackItem.FUEL_CAPACITY - jet.method_57825(IRComponents.FUEL, 0);
        if (need <= 0) {
            player.method_7353(class_2561.method_43471("message.industrialreborn.fueller_full"), true);
            return class_1269.field_5814;
        }
        // Burn from the first burnable liquid found
        for (StorageView<FluidVariant> view : tank.nonEmptyViews()) {
            FluidVariant var = view.getResource();
            int perMb = JetpackFuel.perMb(var.getFluid());
            if (perMb <= 0) continue;
            // Ceiling division so the last partial mB is still drawn: need 10 at 4 per mB gives
            // (10 + 3) / 4 = 3 mB.
            long mb = (need + perMb - 1) / perMb; // only what fills the jetpack
            try (Transaction tx = Transaction.openOuter()) {
                // The Fabric transfer API counts fluid in droplets, 81,000 per bucket, so 1 mB is
                // 81 droplets; 3 mB asks for 243, and the amount drained is converted back and
                // truncated to whole mB.
                long drained = tank.extract(var, mb * 81_000L / 1000, tx) * 1000 / 81_000;
                // Under one whole mB drained means no fuel; continue leaves the try block with the
                // transaction uncommitted, so the outer transaction aborts and the next view is
                // tried.
                if (drained <= 0) continue;
                tx.commit();
                // Rounding mB up can overshoot, so the gain is capped at need: 3 mB at 4 per mB is
                // 12 fuel, capped to 10, landing exactly on FUEL_CAPACITY.
                int fueled = (int) Math.min(need, drained * perMb);
                jet.method_57379(IRComponents.FUEL, jet.method_57825(IRComponents.FUEL, 0) + fueled);
                level.method_8396(null, pos, class_3417.field_15126,
                        class_3419.field_15248, 0.8f, 1.2f);
                player.method_7353(class_2561.method_43469("message.industrialreborn.fueller_filled",
                        drained, jet.method_57824(IRComponents.FUEL), JetpackItem.FUEL_CAPACITY), true);
                return class_1269.field_21466;
            }
        }
        player.method_7353(class_2561.method_43471("message.industrialreborn.fueller_no_fuel"), true);
        return class_1269.field_5814;
    }

    /** Chest slot first, then inventory - a non-full jetpack preferred so a
        full one doesn't block a partly-fueled spare. */
    static class_1799 findJetpack(class_1657 player) {
        // Chest slot is checked first, then the main inventory list in order, each only while
        // below capacity. If none qualifies, a full chest jetpack is still returned so fill
        // reports it as full; a full jetpack held only in the inventory yields the empty stack and
        // the no-jetpack message.
        class_1799 chest = player.method_6118(class_1304.field_6174);
        if (isFuelJetpack(chest) && chest.method_57825(IRComponents.FUEL, 0) < JetpackItem.FUEL_CAPACITY)
            return chest;
        for (class_1799 s : player.method_31548().field_7547)
            if (isFuelJetpack(s) && s.method_57825(IRComponents.FUEL, 0) < JetpackItem.FUEL_CAPACITY)
                return s;
        return isFuelJetpack(chest) ? chest : class_1799.field_8037;
    }

    /** FUEL-type only - the electric Jetpack ({@link ElectricJetpackItem})
        can't take liquids. */
    static boolean isFuelJetpack(class_1799 stack) {
        // A stack qualifies only if its item is a JetpackItem and is not an ElectricJetpackItem.
        return stack.method_7909() instanceof JetpackItem && !(stack.method_7909() instanceof ElectricJetpackItem);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tip, class_1836 flag) {
        tip.add(class_2561.method_43471("tooltip.industrialreborn.fueller").method_27692(class_124.field_1080));
    }
}
