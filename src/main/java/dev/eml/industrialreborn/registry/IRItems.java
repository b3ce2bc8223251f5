/*
 * Creates and registers every item, including class_1747 items for IRBlocks fields and the
 * specialised tools and worn items. reg appends each item to TAB in declaration order. init then
 * registers an item group whose entry lambda walks TAB and adds a full-energy copy of every
 * RcEnergyItem. It finishes with prefilled jetpack, sprayer and pack stacks. IRArmor's materials
 * must exist before COMPOSITE_VEST is built.
 */
package dev.eml.industrialreborn.registry;

import dev.eml.industrialreborn.IndustrialReborn;
import dev.eml.industrialreborn.item.CfSprayerItem;
import dev.eml.industrialreborn.item.ElectricJetpackItem;
import dev.eml.industrialreborn.item.EnergyCartItem;
import dev.eml.industrialreborn.item.FuellerItem;
import dev.eml.industrialreborn.item.JetpackItem;
import dev.eml.industrialreborn.item.MiningLaserItem;
import dev.eml.industrialreborn.item.RemoteItem;
import dev.eml.industrialreborn.item.SensorCardItem;
import dev.eml.industrialreborn.item.SimpleWornItems;
import dev.eml.industrialreborn.item.ToolboxItem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1738;
import net.minecraft.class_1747;
import net.minecraft.class_1765;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

import reborncore.common.powerSystem.RcEnergyItem;

public final class IRItems {
    /**
     * Must stay declared above the item fields. Static initializers run in textual order, so a
     * later declaration would leave TAB null at the first reg call.
     */
    private static final List<class_1792> TAB = new ArrayList<>();

    static { IRArmor.init(); } // register the armor materials before the items built with them

    public static final class_1792 IRON_FENCE = block(IRBlocks.IRON_FENCE);
    public static final class_1792 IRON_SCAFFOLD = block(IRBlocks.IRON_SCAFFOLD);
    public static final class_1792 MAGNETIZER = block(IRBlocks.MAGNETIZER);
    public static final class_1792 REINFORCED_STONE = block(IRBlocks.REINFORCED_STONE);
    /**
     * Built as class_1765 instead of through block(), so its id is given by hand, though it
     * matches the block's.
     */
    public static final class_1792 REINFORCED_DOOR = reg("reinforced_door",
            new class_1765(IRBlocks.REINFORCED_DOOR,
                    new class_1792.class_1793()));
    public static final class_1792 RUBBER_SHEET = block(IRBlocks.RUBBER_SHEET);
    public static final class_1792 CONSTRUCTION_FOAM = block(IRBlocks.FOAM);
    public static final class_1792 PERSONAL_SAFE = block(IRBlocks.PERSONAL_SAFE);
    public static final class_1792 TRADE_O_MAT = block(IRBlocks.TRADE_O_MAT);
    public static final class_1792 ENERGY_LOADER = block(IRBlocks.ENERGY_LOADER);
    public static final class_1792 ENERGY_UNLOADER = block(IRBlocks.ENERGY_UNLOADER);

    public static final class_1792 BATBOX_CART = reg("batbox_cart", new EnergyCartItem(
            new class_1792.class_1793(), EnergyCartItem.Tier.BATBOX));
    public static final class_1792 MFE_CART = reg("mfe_cart", new EnergyCartItem(
            new class_1792.class_1793(), EnergyCartItem.Tier.MFE));
    /**
     * MFSU_CART and MINING_LASER are the only items given method_7894(class_1814.field_8907).
     */
    public static final class_1792 MFSU_CART = reg("mfsu_cart", new EnergyCartItem(
            new class_1792.class_1793().method_7894(class_1814.field_8907), EnergyCartItem.Tier.MFSU));

    public static final class_1792 JETPACK = reg("jetpack", new JetpackItem(new class_1792.class_1793()));
    public static final class_1792 ELECTRIC_JETPACK = reg("electric_jetpack",
            new ElectricJetpackItem(new class_1792.class_1793()));
    public static final class_1792 SOLAR_HELMET = reg("solar_helmet",
            new SimpleWornItems.SolarHelmet(new class_1792.class_1793()));
    public static final class_1792 STATIC_BOOTS = reg("static_boots",
            new SimpleWornItems.StaticBoots(new class_1792.class_1793()));
    /**
     * A plain class_1738 using IRArmor.ALLOY for the field_41935 slot, with method_7895(800).
     * ALLOY is also the only material with nonzero defense.
     */
    public static final class_1792 COMPOSITE_VEST = reg("composite_vest",
            new class_1738(IRArmor.ALLOY, class_1738.class_8051.field_41935,
                    new class_1792.class_1793().method_7895(800)));
    public static final class_1792 CF_PACK = reg("cf_pack", new SimpleWornItems.CfPack(new class_1792.class_1793()));
    public static final class_1792 CF_SPRAYER = reg("cf_sprayer", new CfSprayerItem(new class_1792.class_1793()));
    public static final class_1792 FOAM_PELLET = reg("construction_foam_pellet", new class_1792(new class_1792.class_1793()));

    public static final class_1792 TOOLBOX = reg("toolbox", new ToolboxItem(new class_1792.class_1793()));
    public static final class_1792 DYNAMITE_O_MOTE = reg("dynamite_o_mote", new RemoteItem(new class_1792.class_1793()));
    public static final class_1792 MINING_LASER = reg("mining_laser",
            new MiningLaserItem(new class_1792.class_1793().method_7894(class_1814.field_8907)));

    public static final class_1792 THERMAL_MONITOR = block(IRBlocks.THERMAL_MONITOR);
    public static final class_1792 REMOTE_SENSOR = block(IRBlocks.REMOTE_SENSOR);
    public static final class_1792 SENSOR_CARD = reg("sensor_location_card",
            new SensorCardItem(new class_1792.class_1793()));
    public static final class_1792 JETPACK_FUELLER = reg("jetpack_fueller", new FuellerItem(new class_1792.class_1793()));

    /**
     * Takes the item id from the block's registered id path, so item and block ids always match
     * even when field names differ. For example, IRBlocks.FOAM is "construction_foam", so
     * CONSTRUCTION_FOAM is registered as "construction_foam".
     */
    private static class_1792 block(class_2248 b) {
        return reg(class_7923.field_41175.method_10221(b).method_12832(), new class_1747(b, new class_1792.class_1793()));
    }

    /**
     * Adds to TAB before registering, so the group lists items in field declaration order. Items
     * made through block() are listed too.
     */
    private static <T extends class_1792> T reg(String name, T item) {
        TAB.add(item);
        return class_2378.method_10230(class_7923.field_41178, IndustrialReborn.id(name), item);
    }

    /**
     * The entry lambda runs only when the group's entries are built, and it reads TAB as it stands
     * then. MINING_LASER serves as the icon.
     */
    public static void init() {
        class_2378.method_10230(class_7923.field_44687, IndustrialReborn.id("main"),
                FabricItemGroup.builder().method_47321(class_2561.method_43471("itemGroup.industrialreborn"))
                        .method_47320(() -> new class_1799(MINING_LASER))
                        .method_47317((params, out) -> {
                            for (class_1792 i : TAB) {
                                out.method_45421(i);
                                // An RcEnergyItem appears twice: first the default stack from
                                // method_45421, then a copy whose stored energy is set to
                                // getEnergyCapacity. For example, a capacity of C yields an empty
                                // entry followed by one holding C.
                                if (i instanceof RcEnergyItem e) {
                                    class_1799 full = new class_1799(i);
                                    e.setStoredEnergy(full, e.getEnergyCapacity(full));
                                    out.method_45420(full);
                                }
                            }
                            // These extras come after the whole TAB loop, so they sit at the end
                            // of the group: a jetpack with FUEL 18_000, a sprayer with FOAM 16 and
                            // a pack with FOAM 258.
                            class_1799 fullJet = new class_1799(JETPACK);
                            fullJet.method_57379(IRComponents.FUEL, JetpackItem.FUEL_CAPACITY);
                            out.method_45420(fullJet);
                            class_1799 fullSpray = new class_1799(CF_SPRAYER);
                            fullSpray.method_57379(IRComponents.FOAM, CfSprayerItem.CAPACITY);
                            out.method_45420(fullSpray);
                            class_1799 fullPack = new class_1799(CF_PACK);
                            fullPack.method_57379(IRComponents.FOAM, SimpleWornItems.CfPack.CAPACITY);
                            out.method_45420(fullPack);
                        }).method_47324());
    }

    private IRItems() {}
}
