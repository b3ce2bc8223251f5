// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244), with its floating tick counter.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;
    private int field_14138;

    public class_3244(class_3222 player) { this.player = player; }

    public class_3222 method_32311() { return player; }
    /** Ticks spent floating; the game kicks a flying player once it grows too large. */
    public int floatingTicks() { return field_14138; }
    public void tickFloating() { field_14138++; }
}
