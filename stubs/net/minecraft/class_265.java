// Stand-in for Minecraft's VoxelShape (class_265): boxes in block units (0 to 1).
package net.minecraft;

import java.util.List;

public class class_265 {
    public final List<class_238> boxes;

    public class_265(List<class_238> boxes) { this.boxes = List.copyOf(boxes); }

    public boolean method_1110() { return boxes.isEmpty(); }

    /** Whether the face on this side is covered completely by one box touching it. */
    public boolean fullFace(class_2350 side) {
        for (class_238 b : boxes) {
            boolean spans = switch (side.method_10148() != 0 ? 'x' : side.method_10164() != 0 ? 'y' : 'z') {
                case 'x' -> b.minY <= 0 && b.maxY >= 1 && b.minZ <= 0 && b.maxZ >= 1 && (side.method_10148() > 0 ? b.maxX >= 1 : b.minX <= 0);
                case 'y' -> b.minX <= 0 && b.maxX >= 1 && b.minZ <= 0 && b.maxZ >= 1 && (side.method_10164() > 0 ? b.maxY >= 1 : b.minY <= 0);
                default -> b.minX <= 0 && b.maxX >= 1 && b.minY <= 0 && b.maxY >= 1 && (side.method_10165() > 0 ? b.maxZ >= 1 : b.minZ <= 0);
            };
            if (spans) return true;
        }
        return false;
    }
}
