// Stand-in for Minecraft's SmeltingRecipe (class_3861): one input item to a result stack.
package net.minecraft;

public class class_3861 implements class_1860 {
    private final class_1856 input;
    private final class_1799 result;

    public class_3861(class_1856 input, class_1799 result) {
        this.input = input;
        this.result = result;
    }

    @Override public boolean method_8115(class_9695 in, class_1937 world) { return input.test(in.method_59984(0)); }
    @Override public class_1799 method_8116(class_9695 in, class_7225.class_7874 lookup) { return result.method_7972(); }
    @Override public boolean method_8113(int width, int height) { return true; }
    @Override public class_1799 method_8110(class_7225.class_7874 lookup) { return result; }
    /**
     * Null here; the game's smelting recipe gives its smelting serializer.
     */
    @Override public class_1865<?> method_8119() { return null; }
    @Override public class_3956<?> method_17716() { return class_3956.field_17546; }
}
