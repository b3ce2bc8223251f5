/*
 * The seam between the dynamite stick block and whichever mod supplies dynamite. Compat holds NONE
 * until Advanced Reborn is present and ArDynamite loads, so without it sticks prime nothing and
 * drop nothing, and the mod still runs.
 */
package dev.eml.industrialreborn.compat;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

/** What a dynamite provider does for the stick block (see {@link ArDynamite}). */
public interface DynamiteHooks {

    /** No dynamite mod: nothing is primed and the item is the empty stack. */
    DynamiteHooks NONE = new DynamiteHooks() {
        @Override public void init() {}
        @Override public void prime(class_1937 level, class_2338 pos, boolean industrial, int fuse) {}
        @Override public class_1799 item(boolean industrial) { return class_1799.field_8037; }
    };

    /** Called once by Compat.init, before the other two. */
    void init();

    /** Spawns a lit dynamite at the block with the given fuse in ticks. */
    void prime(class_1937 level, class_2338 pos, boolean industrial, int fuse);

    /** One dynamite item of the kind, or the empty stack. */
    class_1799 item(boolean industrial);
}
