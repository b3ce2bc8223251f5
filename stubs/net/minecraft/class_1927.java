// Stand-in for Minecraft's Explosion (class_1927): breaks what it can in a sphere, lets blocks react
// (TNT and dynamite sticks prime), drops what they drop and hurts living entities nearby.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class class_1927 {
    private final class_1937 world;
    @Nullable private final class_1297 source;
    private final double x, y, z;
    private final float power;
    public final List<class_2338> affected = new ArrayList<>();

    public class_1927(class_1937 world, @Nullable class_1297 source, double x, double y, double z, float power) {
        this.world = world;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
    }

    @Nullable public class_1297 method_8347() { return source; }
    public float power() { return power; }

    void apply() {
        int r = (int) Math.ceil(power);
        class_243 center = new class_243(x, y, z);
        // Each block is judged by its distance and blast resistance alone, so nothing shields
        // blocks behind it. The game traces rays that weaken randomly.
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            class_2338 pos = class_2338.method_49637(x + dx, y + dy, z + dz);
            class_2680 state = world.method_8320(pos);
            double dist = pos.method_46558().method_1025(center);
            dist = Math.sqrt(dist);
            if (state.method_26215() || dist > power) continue;
            if ((state.method_26204().method_9520() + 0.3f) * 0.3f < power - dist) affected.add(pos);
        }
        for (class_2338 pos : affected) {
            class_2680 state = world.method_8320(pos);
            if (state.method_26215()) continue;
            class_2586 be = world.method_8321(pos);
            if (state.method_26204().method_9533(this)) class_2248.method_9511(state, world, pos, be, source, class_1799.field_8037);
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            state.method_26204().method_9586(world, pos, this);
        }
        double reach = power * 2;
        for (class_1297 e : world.method_8335(source, new class_238(center, center).method_1014(reach))) {
            double d = Math.sqrt(e.method_19538().method_1025(center)) / reach;
            if (d > 1) continue;
            // Full exposure is assumed and nobody is knocked back, unlike in the game.
            double impact = 1 - d;
            e.method_5643(world.method_48963().method_48838(this), (float) (int) ((impact * impact + impact) / 2 * 7 * reach + 1));
        }
    }
}
