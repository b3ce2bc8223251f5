/*
 * Registers class_1299 entity types: three energy carts, one per EnergyCartItem.Tier, and the
 * mining laser. cart captures the tier in the factory lambda, so every entity a cart type creates
 * is built with that tier.
 */
package dev.eml.industrialreborn.registry;

import dev.eml.industrialreborn.IndustrialReborn;
import dev.eml.industrialreborn.entity.EnergyCart;
import dev.eml.industrialreborn.entity.MiningLaserEntity;
import dev.eml.industrialreborn.item.EnergyCartItem;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public final class IREntities {
    public static final class_1299<EnergyCart> BATBOX_CART =
            cart("batbox_cart", EnergyCartItem.Tier.BATBOX);
    public static final class_1299<EnergyCart> MFE_CART =
            cart("mfe_cart", EnergyCartItem.Tier.MFE);
    public static final class_1299<EnergyCart> MFSU_CART =
            cart("mfsu_cart", EnergyCartItem.Tier.MFSU);

    /**
     * Size 0.8 by 0.8, method_27299(8), method_27300(1) and method_5904. The name passed to
     * method_5905 equals the registered id path.
     */
    public static final class_1299<MiningLaserEntity> MINING_LASER =
            class_2378.method_10230(class_7923.field_41177, IndustrialReborn.id("mining_laser"),
                    class_1299.class_1300.<MiningLaserEntity>method_5903(
                                    MiningLaserEntity::new,
                                    class_1311.field_17715)
                            .method_17687(0.8f, 0.8f).method_27299(8).method_27300(1)
                            .method_5904().method_5905("mining_laser"));

    /**
     * All carts share size 0.98 by 0.7, a one-element array holding 0.1875 for method_55689, and
     * method_27299(8). The name becomes both the id path and the method_5905 argument, so each
     * cart has a single name string.
     */
    private static class_1299<EnergyCart> cart(String name, EnergyCartItem.Tier tier) {
        return class_2378.method_10230(class_7923.field_41177, IndustrialReborn.id(name),
                class_1299.class_1300.<EnergyCart>method_5903((et, w) -> new EnergyCart(et, w, tier),
                                class_1311.field_17715)
                        .method_17687(0.98f, 0.7f).method_55689(new float[]{0.1875f}).method_27299(8)
                        .method_5905(name));
    }

    public static void init() {}
    private IREntities() {}
}
