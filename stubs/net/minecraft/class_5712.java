// Stand-in for Minecraft's GameEvent (class_5712).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public record class_5712(String name) {
    /**
     * Minecraft keeps this constant as a registry entry, not a bare value as here.
     */
    public static final class_5712 field_28738 = new class_5712("entity_place");

    /** GameEvent.Emitter. */
    public record class_7397(@Nullable class_1297 comp_713, @Nullable class_2680 comp_714) {
        public static class_7397 method_43286(@Nullable class_1297 entity, @Nullable class_2680 state) { return new class_7397(entity, state); }
    }
}
