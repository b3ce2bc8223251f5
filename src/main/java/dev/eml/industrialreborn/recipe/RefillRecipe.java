/*
 * Crafting-grid recipe whose matching, result and leftovers all come from the same grid scan in
 * plan. The scan looks for exactly one target and a single kind of ingredient, and rejects
 * anything else. The game calls matches, assemble and getRemainingItems separately, so the grid is
 * scanned again each time. assemble returns a one-item copy of the target with its FUEL or FOAM
 * component raised. getRemainingItems turns every fuel cell into an empty cell.
 */
package dev.eml.industrialreborn.recipe;

import dev.eml.industrialreborn.item.CfSprayerItem;
import dev.eml.industrialreborn.item.ElectricJetpackItem;
import dev.eml.industrialreborn.item.JetpackItem;
import dev.eml.industrialreborn.item.SimpleWornItems;
import dev.eml.industrialreborn.registry.IRComponents;
import dev.eml.industrialreborn.registry.IRItems;
import dev.eml.industrialreborn.registry.IRRecipes;
import dev.eml.industrialreborn.util.JetpackFuel;

import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_3611;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9694;
import net.minecraft.class_9695;

import techreborn.items.DynamicCellItem;

/** Crafting-grid recipe that tops up a jetpack with fuel cells, or a foam sprayer
 *  or pack with foam pellets. */
public class RefillRecipe extends class_1852 {

    public RefillRecipe(class_7710 category) {
        super(category);
    }


    /** Fuel a cell's fluid is worth - zero for anything else. */
    public static int fuelValue(class_1799 stack) {
        if (stack.method_7909() instanceof DynamicCellItem cell) {
            class_3611 fluid = cell.getFluid(stack);
            // A cell's value counts 1000 mb; for example a perMb of 3 gives 3000.
            return JetpackFuel.perMb(fluid) * 1000;
        }
        return 0;
    }

    /** What the grid means, if anything. */
    private static Plan plan(class_9694 in) {
        class_1799 target = class_1799.field_8037;
        int pellets = 0;
        int fuel = 0;
        int cells = 0;

        // Each non-empty slot becomes the target, a pellet, a fuel cell or a rejection, in that
        // order of checks.
        for (int i = 0; i < in.method_59983(); i++) {
            class_1799 stack = in.method_59984(i);
            if (stack.method_7960()) continue;

            // Electric jetpacks are excluded, so only the fuel jetpack, sprayer and pack count as
            // targets.
            if (stack.method_31574(IRItems.CF_SPRAYER) || stack.method_31574(IRItems.CF_PACK)
                    || (stack.method_7909() instanceof JetpackItem
                        && !(stack.method_7909() instanceof ElectricJetpackItem))) {
                // Only one target at a time.
                if (!target.method_7960()) return null;
                target = stack;
            } else if (stack.method_31574(IRItems.FOAM_PELLET)) {
                pellets++;
            } else if (fuelValue(stack) > 0) {
                // Fuel from all cells is summed before the cap below trims it.
                fuel += fuelValue(stack);
                cells++;
            } else {
                // Anything else in the grid turns the recipe off.
                return null;
            }
        }

        if (target.method_7960()) return null;

        // One kind of ingredient at a time.
        if (target.method_7909() instanceof JetpackItem) {
            // A jetpack takes only cells, at least one, and is already full at FUEL_CAPACITY.
            if (pellets > 0 || cells == 0) return null;
            int have = target.method_57825(IRComponents.FUEL, 0);
            if (have >= JetpackItem.FUEL_CAPACITY) return null;
            // With 17000 stored and two 3000-fuel cells, add is min(6000, 1000) = 1000, yet both
            // cells still count as used.
            return new Plan(target, Math.min(fuel, JetpackItem.FUEL_CAPACITY - have), cells);
        }

        if (cells > 0 || pellets == 0) return null;
        // A pack holds 258 and a sprayer 16, each pellet adding 2; a sprayer at 10 with five
        // pellets gets min(10, 6) = 6.
        int cap = target.method_31574(IRItems.CF_PACK) ? SimpleWornItems.CfPack.CAPACITY : CfSprayerItem.CAPACITY;
        int have = target.method_57825(IRComponents.FOAM, 0);
        if (have >= cap) return null;
        return new Plan(target, Math.min(pellets * 2, cap - have), pellets);
    }

    public boolean matches(class_9694 in, class_1937 level) {
        return plan(in) != null;
    }

    /**
     * The plan is worked out again here, so an empty stack comes back whenever matches would be
     * false.
     */
    public class_1799 assemble(class_9694 in, class_7225.class_7874 lookup) {
        Plan p = plan(in);
        if (p == null) return class_1799.field_8037;

        // Only one item is copied, even if the target slot held more than one.
        class_1799 out = p.target().method_46651(1);
        if (out.method_7909() instanceof JetpackItem) {
            out.method_57379(IRComponents.FUEL, out.method_57825(IRComponents.FUEL, 0) + p.add());
        } else {
            out.method_57379(IRComponents.FOAM, out.method_57825(IRComponents.FOAM, 0) + p.add());
        }
        return out;
    }

    /** A resolved grid: the item to fill, how much to add and how many ingredients it uses. */
    private record Plan(class_1799 target, int add, int used) {
    }

    public class_2371<class_1799> getRemainingItems(class_9694 in) {
        // Every slot starts as empty, so the target and pellets are simply consumed.
        class_2371<class_1799> rem = class_2371.method_10213(in.method_59983(), class_1799.field_8037);
        for (int i = 0; i < in.method_59983(); i++) {
            // Each fuel-cell slot gets an empty cell back, even when the fuel cap used only part
            // of the fuel.
            if (fuelValue(in.method_59984(i)) > 0) rem.set(i, DynamicCellItem.getEmptyCell(1));
        }
        return rem;
    }

    @Override
    public boolean method_8113(int w, int h) {
        // A grid needs at least two slots, one for the target and one for an ingredient.
        return w * h >= 2;
    }

    @Override
    public class_1865<?> method_8119() {
        return IRRecipes.REFILL;
    }

    /**
     * This and the two methods below cast the class_9695 input to class_9694 and pass it to the
     * named methods above.
     */
    public class_2371 method_8111(class_9695 input) {
        return getRemainingItems((class_9694) input);
    }

    public class_1799 method_8116(class_9695 input, class_7225.class_7874 lookup) {
        return assemble((class_9694) input, lookup);
    }

    public boolean method_8115(class_9695 input, class_1937 level) {
        return matches((class_9694) input, level);
    }
}
