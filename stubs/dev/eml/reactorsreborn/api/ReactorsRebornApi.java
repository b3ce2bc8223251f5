// Stand-in for Reactors Reborn's public API: heat and a description of the reactor at a position.
package dev.eml.reactorsreborn.api;

import dev.eml.reactorsreborn.ReactorsRebornStandIn.ReactorCoreBlockEntity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;

public final class ReactorsRebornApi {
    private ReactorsRebornApi() {}

    /** {heat, maxHeat} of the reactor at pos, or null when there is none. */
    public static int @Nullable [] heat(class_1937 level, class_2338 pos) {
        return level.method_8321(pos) instanceof ReactorCoreBlockEntity r ? new int[] {r.heat, r.maxHeat} : null;
    }

    /** The reactor's state as a map, or null when there is none. */
    @Nullable
    public static Map<String, Object> describe(class_1937 level, class_2338 pos) {
        if (!(level.method_8321(pos) instanceof ReactorCoreBlockEntity r)) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("heat", r.heat);
        m.put("maxHeat", r.maxHeat);
        m.put("active", r.active);
        m.put("output", r.output());
        return m;
    }
}
