// Stand-in for Minecraft's Recipe (class_1860), over the RecipeInput (class_9695) as it is after erasure.
package net.minecraft;

public interface class_1860 {
    boolean method_8115(class_9695 input, class_1937 world);
    class_1799 method_8116(class_9695 input, class_7225.class_7874 lookup);
    boolean method_8113(int width, int height);
    class_1799 method_8110(class_7225.class_7874 lookup);
    class_1865<?> method_8119();
    class_3956<?> method_17716();

    default class_2371<class_1799> method_8111(class_9695 input) {
        return class_2371.method_10213(input.method_59983(), class_1799.field_8037);
    }
}
