// Stand-in for Minecraft's CraftingRecipeInput (class_9694): the stacks of a crafting grid.
package net.minecraft;

import java.util.List;

public final class class_9694 implements class_9695 {
    private final int width, height;
    private final List<class_1799> stacks;

    private class_9694(int width, int height, List<class_1799> stacks) {
        this.width = width;
        this.height = height;
        this.stacks = stacks;
    }

    /** A width x height grid over the given (live) stacks. */
    public static class_9694 method_59986(int width, int height, List<class_1799> stacks) { return new class_9694(width, height, stacks); }

    @Override public class_1799 method_59984(int slot) { return stacks.get(slot); }
    @Override public int method_59983() { return stacks.size(); }
    public int method_59991() { return width; }
    public int method_59992() { return height; }
    List<class_1799> stacks() { return stacks; }
}
