// Stand-in for Minecraft's Direction (class_2350), in the game's order: down, up, north, south, west, east.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 implements class_3542 {
    field_11033(0, -1, 0), field_11036(0, 1, 0), field_11043(0, 0, -1),
    field_11035(0, 0, 1), field_11039(-1, 0, 0), field_11034(1, 0, 0);

    private final int dx, dy, dz;

    class_2350(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

    public int method_10148() { return dx; }
    public int method_10164() { return dy; }
    public int method_10165() { return dz; }
    public class_2350 method_10153() { return values()[ordinal() ^ 1]; }
    @Override public String method_15434() { return new String[]{"down", "up", "north", "south", "west", "east"}[ordinal()]; }

    /** Direction.Type: the horizontal ones. */
    public enum class_2353 implements Iterable<class_2350> {
        /**
         * Only the horizontal type exists here; the game also has a vertical one.
         */
        field_11062;
        @Override public Iterator<class_2350> iterator() {
            return List.of(class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039).iterator();
        }
    }
}
