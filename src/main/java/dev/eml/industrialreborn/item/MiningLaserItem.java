/*
 * Fires mining laser beams as MiningLaserEntity spawns, with the mode kept as an index in the
 * LASER_MODE component. Air use on the server either cycles the mode when the MODE key is held
 * or, after the explosive gate and a charge draw, spawns one or more beams for that mode and plays
 * its sound. Horizontal mode only fires through the block-use override, which checks height before
 * drawing charge. COST and MODES are parallel arrays indexed by the same mode number, and charge
 * storage follows RebornCore's energy item interface.
 */
package dev.eml.industrialreborn.item;

import dev.eml.industrialreborn.IRConfig;
import dev.eml.industrialreborn.compat.RR;
import dev.eml.industrialreborn.entity.MiningLaserEntity;
import dev.eml.industrialreborn.net.Keys;
import dev.eml.industrialreborn.registry.IRComponents;
import dev.eml.industrialreborn.registry.IRSounds;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

import reborncore.common.powerSystem.RcEnergyItem;
import reborncore.common.powerSystem.RcEnergyTier;

/**
 * The Mining Laser: fires {@link MiningLaserEntity} beams. Seven modes: Mining,
 * Low Focus, Long Range, Horizontal (fired at a block), Super Heat, Scatter,
 * Explosive. Each shot draws the mode's cost from the charge.
 */
public class MiningLaserItem extends class_1792 implements RcEnergyItem {

    public static final long CAPACITY = 200_000;

    /** Energy drawn per shot, indexed by mode. */
    public static final int[] COST = {1250, 100, 5000, 3000, 2500, 10000, 5000};
    /**
     * Its order defines the mode numbers used in both use handlers and the sound switch, and each
     * entry forms a translation key; keep it parallel to COST.
     */
    public static final String[] MODES = {
            "mining", "low_focus", "long_range", "horizontal", "super_heat", "scatter", "explosive"};

    public MiningLaserItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    /** Wrapped so an out-of-range stored index can't throw. */
    public static int mode(class_1799 stack) {
        // floorMod keeps any stored value in 0..6: -1 reads as 6 and 9 reads as 2.
        return Math.floorMod(stack.method_57825(IRComponents.LASER_MODE, 0), MODES.length);
    }

    /** Explosive needs its config flag and, if so configured, Reactors Reborn's
        dangers being enabled. */
    public static boolean explosiveAllowed() {
        // With explosive_mode off the answer is false; with it on and the dangers flag off it is
        // true; with both on it follows RR.dangers().
        if (!IRConfig.bool(IRConfig.LASER_EXPLOSIVE)) return false;
        return !IRConfig.bool(IRConfig.LASER_EXPLOSIVE_NEEDS_DANGERS)
                || RR.dangers();
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The client returns at once, so mode changes, charge draws and beam spawns happen only on
        // the server.
        if (level.field_9236) return class_1271.method_22428(stack);

        if (Keys.down(player, Keys.MODE)) { // cycle the mode
            // Wraps from the last mode back to the first: 6 becomes 0.
            int next = (mode(stack) + 1) % MODES.length;
            stack.method_57379(IRComponents.LASER_MODE, next);
            player.method_7353(class_2561.method_43469("message.industrialreborn.laser_mode",
                    class_2561.method_43471("laser_mode.industrialreborn." + MODES[next])), true);
            return class_1271.method_22428(stack);
        }

        int mode = mode(stack);
        // Horizontal mode does nothing on an air use and draws no charge; its shot comes only from
        // the block-use override.
        if (mode == 3) return class_1271.method_22430(stack); // horizontal needs a surface
        // Denied aloud rather than silently eaten.
        if (mode == 6 && !explosiveAllowed()) {
            player.method_7353(class_2561.method_43471("message.industrialreborn.laser_explosive_off"), true);
            return class_1271.method_22431(stack);
        }
        // Creative fires without drawing charge.
        if (!player.method_31549().field_7477 && !tryUseEnergy(stack, COST[mode])) return class_1271.method_22431(stack);

        float yaw = player.method_36454();
        float pitch = player.method_36455();
        double eye = player.method_23320() - 0.1; // just below the eyes
        switch (mode) {
            // Arguments after the player are range, power, block budget, blast, smelt, then aim
            // yaw, pitch and start height; INF and UNLIMITED lift the range and budget limits.
            case 0 -> fire(level, player, INF, 5, UNLIMITED, false, false, yaw, pitch, eye);
            case 1 -> fire(level, player, 4, 5, 1, false, false, yaw, pitch, eye); // one break
            case 2 -> fire(level, player, INF, 20, UNLIMITED, false, false, yaw, pitch, eye);
            case 4 -> fire(level, player, INF, 8, UNLIMITED, false, true, yaw, pitch, eye); // smelts
            case 5 -> { // 25 beams in a 5x5 spread
                // Offsets run -2..2 on each axis at 20 degrees, so beams span yaw and pitch ±40
                // around the aim, all for one COST[5] draw of 10000.
                for (int a = -2; a <= 2; a++)
                    for (int b = -2; b <= 2; b++)
                        fire(level, player, INF, 12, UNLIMITED, false, false, yaw + 20 * a, pitch + 20 * b, eye);
            }
            case 6 -> fire(level, player, INF, 12, UNLIMITED, true, false, yaw, pitch, eye); // crater
            default -> { }
        }
        sound(level, player, mode);
        return class_1271.method_22428(stack);
    }

    /** Horizontal mode: fires level through the clicked block's middle, if the
        shooter's eyes are close enough to that height. */
    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1657 player = ctx.method_8036();
        class_1799 stack = ctx.method_8041();
        // Any other mode passes, leaving the click to normal handling and the air-use path.
        if (player == null || mode(stack) != 3) return class_1269.field_5811;
        class_1937 level = ctx.method_8045();
        if (level.field_9236) return class_1269.field_21466;
        // With the MODE key held it passes without firing, so the click is left to the
        // mode-cycling branch instead.
        if (Keys.down(player, Keys.MODE)) return class_1269.field_5811;

        double blockY = ctx.method_8037().method_10264() + 0.5;
        // The beam starts at the block's middle, so the eyes (less 0.1) must lie within 1.5 of it:
        // block y 64 gives 64.5, and an eye height of 65.62 gives 65.52, a gap of 1.02, which
        // fires.
        if (Math.abs(player.method_23320() - 0.1 - blockY) >= 1.5) {
            player.method_7353(class_2561.method_43471("message.industrialreborn.laser_too_steep"), true);
            return class_1269.field_5814;
        }
        if (!player.method_31549().field_7477 && !tryUseEnergy(stack, COST[3])) return class_1269.field_5814;

        // Pitch 0 and start height blockY send the beam level through the clicked block row in the
        // facing direction.
        fire(level, player, INF, 5, UNLIMITED, false, false, player.method_36454(), 0, blockY);
        sound(level, player, 3);
        return class_1269.field_21466;
    }

    /** Spawns one beam entity. */
    private static void fire(class_1937 level, class_1657 player, float range, float power,
                             int budget, boolean blast, boolean smelt, float yaw, float pitch, double eye) {
        level.method_8649(new MiningLaserEntity(level, player, range, power, budget, blast, smelt, yaw, pitch, eye));
    }

    /**
     * Declared below their first use, which is fine for static constants.
     */
    private static final float INF = Float.POSITIVE_INFINITY;
    private static final int UNLIMITED = Integer.MAX_VALUE;

    private static void sound(class_1937 level, class_1657 player, int mode) {
        class_3414 s = switch (mode) {
            case 1 -> IRSounds.LASER_LOW_FOCUS;
            case 2 -> IRSounds.LASER_LONG_RANGE;
            case 5 -> IRSounds.LASER_SCATTER;
            case 6 -> IRSounds.LASER_EXPLOSIVE;
            // Modes 0, 3 and 4 share the plain laser sound.
            default -> IRSounds.LASER;
        };
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                s, class_3419.field_15248, 1f, 1f);
    }

    /** No re-equip animation when only the stack's components change. */
    @Override
    public boolean allowComponentsUpdateAnimation(class_1657 player, class_1268 hand,
                                                  class_1799 oldStack, class_1799 newStack) { return false; }

    @Override public long getEnergyCapacity(class_1799 stack) { return CAPACITY; }
    @Override public RcEnergyTier getTier() { return RcEnergyTier.MEDIUM; }
    @Override
    public long getEnergyMaxOutput(class_1799 stack) { return 0; }

    @Override public boolean method_31567(class_1799 stack) { return true; }
    @Override
    public int method_31569(class_1799 stack) {
        // Bar width comes from the RebornCore stored energy against the fixed CAPACITY.
        return EnergyBar.width(getStoredEnergy(stack), CAPACITY);
    }
    @Override
    public int method_31571(class_1799 stack) { return EnergyBar.COLOR; }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tip, class_1836 flag) {
        tip.add(EnergyBar.text(getStoredEnergy(stack), CAPACITY));
        tip.add(class_2561.method_43469("tooltip.industrialreborn.laser_mode",
                class_2561.method_43471("laser_mode.industrialreborn." + MODES[mode(stack)])).method_27692(class_124.field_1075));
        tip.add(class_2561.method_43471("tooltip.industrialreborn.laser_keys").method_27692(class_124.field_1063));
    }
}
