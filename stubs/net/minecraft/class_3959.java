// Stand-in for Minecraft's RaycastContext (class_3959): traces a segment through the blocks' shapes.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_3959 {
    private final class_243 start, end;
    private final class_3960 shapeType;

    /**
     * Fluid handling and the entity are dropped, so fluids never stop this trace, unlike the
     * game's raycast.
     */
    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluids, @Nullable class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
    }

    /** Walks the segment in small steps and keeps the nearest face hit in the blocks it passes. */
    class_3965 trace(class_1937 world) {
        class_243 d = end.method_1020(start);
        // Sixteen samples per block can skip a block whose corner is barely clipped, which the
        // game's exact traversal would visit.
        int steps = Math.max(1, (int) Math.ceil(d.method_1033() * 16));
        class_2338 last = null;
        for (int i = 0; i <= steps; i++) {
            class_2338 pos = class_2338.method_49637(start.field_1352 + d.field_1352 * i / steps,
                    start.field_1351 + d.field_1351 * i / steps, start.field_1350 + d.field_1350 * i / steps);
            if (pos.equals(last)) continue;
            last = pos;
            class_2680 state = world.method_8320(pos);
            class_265 shape = shapeType == class_3960.field_17558 ? state.method_26220(world, pos) : state.method_26218(world, pos);
            class_3965 best = null;
            double bestT = 2;
            for (class_238 b : shape.boxes) {
                double[] hit = clip(b.method_989(pos.method_10263(), pos.method_10264(), pos.method_10260()), start, d);
                if (hit != null && hit[0] < bestT) {
                    bestT = hit[0];
                    best = new class_3965(start.method_1019(d.method_1021(hit[0])), class_2350.values()[(int) hit[1]], pos, false);
                }
            }
            if (best != null) return best;
        }
        // A miss always reports the up face here; the game gives the face pointing from end back
        // toward start.
        return class_3965.method_17778(end, class_2350.field_11036, class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350));
    }

    /** Slab test: {t of entry, index of the face entered} or null. */
    @Nullable
    static double[] clip(class_238 b, class_243 o, class_243 d) {
        double tMin = 0, tMax = 1;
        int face = 1;
        double[][] axes = {{o.field_1352, d.field_1352, b.minX, b.maxX, 4, 5}, {o.field_1351, d.field_1351, b.minY, b.maxY, 0, 1},
                {o.field_1350, d.field_1350, b.minZ, b.maxZ, 2, 3}};
        for (double[] a : axes) {
            if (Math.abs(a[1]) < 1e-9) {
                if (a[0] < a[2] || a[0] > a[3]) return null;
                continue;
            }
            double t1 = (a[2] - a[0]) / a[1], t2 = (a[3] - a[0]) / a[1];
            int f = a[1] > 0 ? (int) a[4] : (int) a[5];
            if (t1 > t2) { double t = t1; t1 = t2; t2 = t; }
            if (t1 > tMin) { tMin = t1; face = f; }
            tMax = Math.min(tMax, t2);
            if (tMin > tMax) return null;
        }
        return new double[]{tMin, face};
    }

    /** RaycastContext.ShapeType. */
    public enum class_3960 { field_17558, field_17559 }

    /** RaycastContext.FluidHandling. */
    public enum class_242 { field_1348, field_1347 }
}
