/*
 * Holds the three worn items with little logic of their own. The solar helmet and the static boots
 * charge whatever energy item is worn in the chest slot through EnergyBar.chargeChest, on the
 * server only: the helmet 1 energy a tick in daylight when the block above the player's head sees
 * the sky, the boots 1 energy for every whole block walked on the ground. The CF pack is a chest
 * piece holding up to CAPACITY foam, which the sprayer draws from first and the refill recipe and
 * canning machine top up; its bar and tooltip match the sprayer's.
 */
package dev.eml.industrialreborn.item;

import dev.eml.industrialreborn.registry.IRArmor;
import dev.eml.industrialreborn.registry.IRComponents;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/** Solar helmet, static boots and CF pack. */
public final class SimpleWornItems {

    private SimpleWornItems() {
    }

    /** Charges the chest energy item in daylight under open sky. */
    public static class SolarHelmet extends WornArmorItem {
        /** Energy per tick of sunshine. */
        public static final long RATE = 1;

        public SolarHelmet(class_1792.class_1793 settings) {
            super(IRArmor.SOLAR, class_1738.class_8051.field_41934, settings.method_7889(1));
        }

        @Override
        protected void wornTick(class_1799 stack, class_1937 level, class_1657 player) {
            // The block above the head: a roof anywhere above it shades the helmet.
            if (!level.field_9236 && level.method_8530() && level.method_8311(player.method_24515().method_10069(0, 2, 0))) {
                EnergyBar.chargeChest(player, RATE);
            }
        }
    }

    /** Charges the chest energy item while the wearer walks on the ground. */
    public static class StaticBoots extends WornArmorItem {
        /**
         * Per player: last x, last z and the distance walked but not yet paid out. Server only,
         * like JetpackItem's toggle map.
         */
        private static final Map<UUID, double[]> WALKED = new ConcurrentHashMap<>();

        public StaticBoots(class_1792.class_1793 settings) {
            super(IRArmor.RUBBER, class_1738.class_8051.field_41937, settings.method_7889(1));
        }

        @Override
        protected void wornTick(class_1799 stack, class_1937 level, class_1657 player) {
            if (level.field_9236) return;
            double x = player.method_23317(), z = player.method_23321();
            double[] w = WALKED.computeIfAbsent(player.method_5667(), id -> new double[] {x, z, 0});
            double step = Math.hypot(x - w[0], z - w[1]);
            w[0] = x;
            w[1] = z;
            // Steps in the air do not count, nor a jump of more than a block in one tick
            // (a teleport).
            if (!player.method_24828() || step > 1) return;
            w[2] += step;
            // One energy per whole block: 2.5 blocks walked pays 2 and keeps 0.5.
            if (w[2] >= 1) {
                long blocks = (long) w[2];
                w[2] -= blocks;
                EnergyBar.chargeChest(player, blocks);
            }
        }
    }

    /** Construction foam pack, worn on the chest. */
    public static class CfPack extends WornArmorItem {
        /** Foam a pack holds, 129 pellets at 2 foam each. */
        public static final int CAPACITY = 258;

        public CfPack(class_1792.class_1793 settings) {
            super(IRArmor.BATPACK, class_1738.class_8051.field_41935, settings.method_7889(1));
        }

        @Override
        public boolean method_31567(class_1799 stack) {
            return true;
        }

        @Override
        public int method_31569(class_1799 stack) {
            return EnergyBar.width(stack.method_57825(IRComponents.FOAM, 0), CAPACITY);
        }

        @Override
        public int method_31571(class_1799 stack) {
            return 0xFFDDDDDD;
        }

        @Override
        public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tip, class_1836 flag) {
            tip.add(class_2561.method_43469("tooltip.industrialreborn.foam", stack.method_57825(IRComponents.FOAM, 0), CAPACITY)
                    .method_27692(class_124.field_1080));
        }
    }
}
