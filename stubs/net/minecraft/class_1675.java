// Stand-in for Minecraft's ProjectileUtil (class_1675).
package net.minecraft;

import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

public final class class_1675 {
    /** The nearest entity whose box, grown by margin, the segment passes through. */
    @Nullable
    public static class_3966 method_37226(class_1937 world, class_1297 self, class_243 from, class_243 to, class_238 box,
                                          Predicate<class_1297> filter, float margin) {
        class_3966 best = null;
        double bestT = 2;
        for (class_1297 e : world.method_8335(self, box)) {
            if (!filter.test(e)) continue;
            double[] hit = class_3959.clip(e.method_5829().method_1014(margin), from, to.method_1020(from));
            if (hit != null && hit[0] < bestT) {
                bestT = hit[0];
                // Carries the segment's entry point into the box; Minecraft's result carries the
                // entity's own position.
                best = new class_3966(e, from.method_1019(to.method_1020(from).method_1021(hit[0])));
            }
        }
        return best;
    }

    private class_1675() {}
}
