// Stand-in for Minecraft's SingleStackRecipeInput (class_9696).
package net.minecraft;

public record class_9696(class_1799 comp_2676) implements class_9695 {
    /**
     * Any slot gives the stack here, while the game throws unless the slot is 0.
     */
    @Override public class_1799 method_59984(int slot) { return comp_2676; }
    @Override public int method_59983() { return 1; }
}
