/*
 * Registers four class_3917 menu types. SAFE is a plain class_3917 built from SafeMenu::new. The
 * other three are Fabric ExtendedScreenHandlerType instances, whose second type argument is the
 * data carried when the menu opens, each with a matching codec. Each factory hands syncId,
 * inventory and that data straight to the menu constructor.
 */
package dev.eml.industrialreborn.registry;

import dev.eml.industrialreborn.IndustrialReborn;
import dev.eml.industrialreborn.menu.CartMenu;
import dev.eml.industrialreborn.menu.SafeMenu;
import dev.eml.industrialreborn.menu.ThermalMonitorMenu;
import dev.eml.industrialreborn.menu.TradeOMatMenu;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;
import net.minecraft.class_9135;

public final class IRMenus {
    /**
     * Carries no opening data; class_7701.field_40182 is passed with the constructor reference.
     */
    public static final class_3917<SafeMenu> SAFE = class_2378.method_10230(class_7923.field_41187,
            IndustrialReborn.id("personal_safe"), new class_3917<>(SafeMenu::new, class_7701.field_40182));
    /**
     * The opening data is a Boolean, using class_9135.field_48547 like the HOVER component.
     */
    public static final ExtendedScreenHandlerType<TradeOMatMenu, Boolean> TRADE_O_MAT =
            class_2378.method_10230(class_7923.field_41187, IndustrialReborn.id("trade_o_mat"),
                    new ExtendedScreenHandlerType<>((syncId, inventory, data) -> new TradeOMatMenu(syncId, inventory, data), class_9135.field_48547));
    /**
     * The opening data is a class_2338, encoded with class_2338.field_48404.
     */
    public static final ExtendedScreenHandlerType<ThermalMonitorMenu, class_2338> THERMAL_MONITOR =
            class_2378.method_10230(class_7923.field_41187, IndustrialReborn.id("thermal_monitor"),
                    new ExtendedScreenHandlerType<>((syncId, inventory, data) -> new ThermalMonitorMenu(syncId, inventory, data), class_2338.field_48404));
    /**
     * The opening data is an Integer, using class_9135.field_48550 like the integer components.
     */
    public static final ExtendedScreenHandlerType<CartMenu, Integer> ENERGY_CART =
            class_2378.method_10230(class_7923.field_41187, IndustrialReborn.id("energy_cart"),
                    new ExtendedScreenHandlerType<>((syncId, inventory, data) -> new CartMenu(syncId, inventory, data), class_9135.field_48550));

    /**
     * Empty; calling it forces the four registrations above.
     */
    public static void init() {}
    private IRMenus() {}
}
