/*
 * Maps a fluid to a jetpack fuel value per mB from its registry id alone.
 */
package dev.eml.industrialreborn.util;

import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_7923;

/**
 * Jetpack fuel values, looked up by fluid id. Unknown fluids are worth zero.
 */
public final class JetpackFuel {

    private JetpackFuel() {
    }

    /** @return fuel value per mB for this fluid, 0 if not fuel */
    public static int perMb(class_3611 fluid) {
        // Null and the field_15906 fluid give 0 before any registry lookup.
        if (fluid == null || fluid == class_3612.field_15906) {
            return 0;
        }
        class_2960 id = class_7923.field_41173.method_10221(fluid);
        String path = id.method_12832();
        // The flowing variant counts like its still fluid, so techreborn:flowing_diesel gives 72
        // like techreborn:diesel.
        if (path.startsWith("flowing_")) {
            path = path.substring("flowing_".length());
        }
        if (id.method_12836().equals("techreborn")) {
            return switch (path) {
                case "nitro_diesel" -> 144;
                case "diesel" -> 72;
                case "biofuel" -> 36;
                default -> 0;
            };
        }
        // Any namespace starting with buildcraft counts, so a fuel_dense path gives 72, while
        // fuel_gaseous_x gives 0.
        if (id.method_12836().startsWith("buildcraft") && path.startsWith("fuel_") && !path.startsWith("fuel_gaseous")) {
            return 72;
        }
        return 0;
    }
}
