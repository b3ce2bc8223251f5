// Stand-in for Minecraft's RecipeType (class_3956).
package net.minecraft;

/**
 * Only crafting and smelting exist here.
 */
public record class_3956<T extends class_1860>(String name) {
    public static final class_3956<class_1860> field_17545 = new class_3956<>("crafting");
    public static final class_3956<class_3861> field_17546 = new class_3956<>("smelting");
}
