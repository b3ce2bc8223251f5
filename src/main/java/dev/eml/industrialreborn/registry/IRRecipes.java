/*
 * Registers the single REFILL recipe serializer, a class_1866 built from RefillRecipe::new. init
 * is empty and only makes this registration run.
 */
package dev.eml.industrialreborn.registry;

import dev.eml.industrialreborn.IndustrialReborn;
import dev.eml.industrialreborn.recipe.RefillRecipe;

import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public final class IRRecipes {
    public static final class_1865<RefillRecipe> REFILL =
            class_2378.method_10230(class_7923.field_41189, IndustrialReborn.id("refill"),
                    new class_1866<>(RefillRecipe::new));

    public static void init() {}
    private IRRecipes() {}
}
