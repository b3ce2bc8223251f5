/*
 * Constructs every block with its settings chain and registers it through reg as a static field,
 * in declaration order. IRItems and IRBlockEntities read these fields, so their first access
 * registers all blocks here. The metal blocks share a base from metal. Blocks with the same class
 * differ only by a boolean or Kind argument, and the safe and trade-o-mat also share identical
 * settings.
 */
package dev.eml.industrialreborn.registry;

import dev.eml.industrialreborn.IndustrialReborn;
import dev.eml.industrialreborn.block.DynamiteStickBlock;
import dev.eml.industrialreborn.block.EnergyLoaderBlock;
import dev.eml.industrialreborn.block.FoamBlock;
import dev.eml.industrialreborn.block.FoamWallBlock;
import dev.eml.industrialreborn.block.IronScaffoldBlock;
import dev.eml.industrialreborn.block.MagnetizerBlock;
import dev.eml.industrialreborn.block.MonitorBlock;
import dev.eml.industrialreborn.block.PersonalBlock;
import dev.eml.industrialreborn.block.PoleFenceBlock;
import dev.eml.industrialreborn.block.RubberSheetBlock;

import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2766;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.minecraft.class_8177;

public final class IRBlocks {
    /**
     * Shared base for metal blocks: map color field_16005, sound field_11533, the given hardness
     * and resistance, and method_29292. Every call starts again from method_9637, so anything
     * chained after metal(...) affects only that one block.
     */
    private static class_4970.class_2251 metal(float hardness, float resistance) {
        return class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16005).method_9626(class_2498.field_11533)
                .method_9629(hardness, resistance).method_29292();
    }

    /**
     * Hardness 1.5 and resistance 3, with method_22488 added to the metal base.
     */
    public static final PoleFenceBlock IRON_FENCE =
            reg("iron_fence", new PoleFenceBlock(metal(1.5f, 3f).method_22488()));
    /**
     * Both predicates given to method_26245 and method_26243 return false for every state, level
     * and position.
     */
    public static final IronScaffoldBlock IRON_SCAFFOLD =
            reg("iron_scaffold", new IronScaffoldBlock(metal(0.8f, 6f).method_22488()
                    .method_26245((s, l, p) -> false)
                    .method_26243((s, l, p) -> false)));
    public static final MagnetizerBlock MAGNETIZER =
            reg("magnetizer", new MagnetizerBlock(metal(5f, 6f)));

    /**
     * Not built from metal: its own map color, instrument field_12653 and sound field_11544.
     * Hardness is 80 and resistance 90, far above the metal blocks apart from the door and safes.
     */
    public static final class_2248 REINFORCED_STONE = reg("reinforced_stone", new class_2248(
            class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_51368(class_2766.field_12653)
                    .method_9626(class_2498.field_11544).method_9629(80f, 90f).method_29292()));
    /**
     * Uses class_8177.field_42819 and the same piston behaviour field_15972 as the personal safe
     * and trade-o-mat.
     */
    public static final class_2323 REINFORCED_DOOR =
            reg("reinforced_door", new class_2323(class_8177.field_42819,
                    metal(50f, 90f).method_22488().method_50012(class_3619.field_15972)));

    public static final RubberSheetBlock RUBBER_SHEET = reg("rubber_sheet", new RubberSheetBlock(
            class_4970.class_2251.method_9637().method_31710(class_3620.field_16009)
                    .method_9626(class_2498.field_11543).method_9629(0.8f, 1.2f).method_22488()));

    /**
     * Hardness is only 0.01 but resistance is 6. Its piston behaviour field_15971 matches the
     * dynamite stick.
     */
    public static final FoamBlock FOAM = reg("construction_foam", new FoamBlock(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16022).method_9626(class_2498.field_11543)
            .method_9629(0.01f, 6f).method_9634().method_22488().method_42327().method_51371()
            .method_50012(class_3619.field_15971)));
    /**
     * Shares the reinforced stone's map color and sound, with hardness 3 and resistance 18.
     */
    public static final FoamWallBlock FOAM_WALL = reg("construction_foam_wall", new FoamWallBlock(
            class_4970.class_2251.method_9637().method_31710(class_3620.field_16023)
                    .method_9626(class_2498.field_11544).method_9629(3f, 18f).method_29292().method_42327()));

    /**
     * Uses method_9618 and sets no hardness or resistance of its own.
     */
    public static final DynamiteStickBlock DYNAMITE_STICK = reg("dynamite_stick", new DynamiteStickBlock(
            class_4970.class_2251.method_9637().method_31710(class_3620.field_16002).method_9626(class_2498.field_11547)
                    .method_9618().method_9634().method_22488().method_50012(class_3619.field_15971)));

    /**
     * PERSONAL_SAFE and TRADE_O_MAT are the same class with identical settings: hardness 5 and
     * resistance 3_600_000. Only the boolean argument (false here, true below) tells them apart.
     */
    public static final PersonalBlock PERSONAL_SAFE = reg("personal_safe",
            new PersonalBlock(metal(5f, 3_600_000f).method_50012(class_3619.field_15972), false));
    public static final PersonalBlock TRADE_O_MAT = reg("trade_o_mat",
            new PersonalBlock(metal(5f, 3_600_000f).method_50012(class_3619.field_15972), true));
    /**
     * The loader and unloader share class and settings, and differ only by the boolean flag.
     */
    public static final EnergyLoaderBlock ENERGY_LOADER = reg("energy_loader", new EnergyLoaderBlock(metal(3.5f, 6f), false));
    public static final EnergyLoaderBlock ENERGY_UNLOADER = reg("energy_unloader", new EnergyLoaderBlock(metal(3.5f, 6f), true));
    /**
     * Both monitor blocks use MonitorBlock with the same settings, and the Kind argument selects
     * the variant.
     */
    public static final MonitorBlock THERMAL_MONITOR = reg("thermal_monitor",
            new MonitorBlock(metal(2f, 6f), MonitorBlock.Kind.THERMAL_MONITOR));
    public static final MonitorBlock REMOTE_SENSOR = reg("remote_sensor",
            new MonitorBlock(metal(2f, 6f), MonitorBlock.Kind.REMOTE_SENSOR));

    /**
     * Returns the registered block typed as T, so each field keeps its subclass type.
     */
    private static <T extends class_2248> T reg(String name, T block) {
        return class_2378.method_10230(class_7923.field_41175, IndustrialReborn.id(name), block);
    }

    /**
     * Empty; calling it forces the static fields to initialize and so registers the blocks.
     */
    public static void init() {}
    private IRBlocks() {}
}
