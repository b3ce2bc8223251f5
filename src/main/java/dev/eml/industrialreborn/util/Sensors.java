/*
 * Reads a card's target position and dimension from the stack's TARGET component and decides
 * whether a reader at some position may use it. check tests in a fixed order and returns the first
 * failure, so a target in another dimension reports OTHER_DIMENSION even when it is also far away.
 */
package dev.eml.industrialreborn.util;

import dev.eml.industrialreborn.IRConfig;
import dev.eml.industrialreborn.registry.IRComponents;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_4208;

import org.jetbrains.annotations.Nullable;

/** Target sensors reading a dimensioned-position card. */
public final class Sensors {

    /** Why an operation against a card cannot proceed. */
    public enum Status {
        /** The targeted position is reachable and loaded. */
        OK,
        /** No target is supplied. */
        NO_CARD,
        /** The card targets a different dimension. */
        OTHER_DIMENSION,
        /** The targeted position is beyond the configured sensor range. */
        OUT_OF_RANGE,
        /** The targeted position is not currently loaded. */
        NOT_LOADED
    }

    private Sensors() {
    }

    public static @Nullable class_4208 target(class_1799 card) {
        // Null when the stack carries no TARGET component, which check turns into NO_CARD.
        return card.method_57824(IRComponents.TARGET);
    }

    /**
     * Checks whether the target can be read from the reader position: same
     * dimension, within the configured range (0 or less means unlimited) and loaded.
     */
    public static Status check(class_1937 level, class_2338 readerPos, @Nullable class_4208 target) {
        if (target == null) {
            return Status.NO_CARD;
        }
        // Dimension comes before range, so positions in different dimensions are never compared by
        // distance.
        if (!target.comp_2207().equals(level.method_27983())) {
            return Status.OTHER_DIMENSION;
        }
        int range = IRConfig.integer(IRConfig.SENSOR_RANGE);
        // Squared distance is compared with the squared range; the cast makes the product a
        // double, so a large range cannot overflow int. With range 64 the limit is 4096: a target
        // 60 blocks along one axis gives 3600 and passes, 65 blocks gives 4225 and fails.
        if (range > 0 && target.comp_2208().method_10262(readerPos) > (double) range * range) {
            return Status.OUT_OF_RANGE;
        }
        // Loading is checked last, so an unloaded target that is also out of range reports
        // OUT_OF_RANGE.
        if (!level.method_8477(target.comp_2208())) {
            return Status.NOT_LOADED;
        }
        return Status.OK;
    }

}
