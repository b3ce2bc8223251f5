/*
 * Builds and registers five class_1741 armor materials as static fields, all through reg, which
 * differ only in the field_41935 defense value, the enchant value and toughness. Calling init runs
 * these registrations once, through Java class initialization.
 */
package dev.eml.industrialreborn.registry;

import dev.eml.industrialreborn.IndustrialReborn;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_2378;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/** The five armor materials; the utility materials give no protection, only the alloy covers the chest. */
public final class IRArmor {
    public static final class_6880<class_1741> JETPACK = utility("jetpack");
    public static final class_6880<class_1741> BATPACK = utility("batpack");
    public static final class_6880<class_1741> SOLAR = utility("solar");
    public static final class_6880<class_1741> RUBBER = utility("rubber");
    /**
     * The only material with a nonzero defense: 6 in the field_41935 slot and 12 as the enchant
     * value, with zero toughness.
     */
    public static final class_6880<class_1741> ALLOY = reg("alloy", 6, 12, 0f);

    private static class_6880<class_1741> utility(String name) {
        return reg(name, 0, 0, 0f);
    }

    /**
     * Sound is chosen by chest: ALLOY (6) gets field_14862 and every utility material (0) gets
     * field_14883. Each material's list holds one class_9196 built from the same id as the
     * material.
     */
    private static class_6880<class_1741> reg(String name, int chest, int ench, float toughness) {
        EnumMap<class_1738.class_8051, Integer> def = new EnumMap<>(class_1738.class_8051.class);
        // Every slot type gets 0 first, so lookups for slots other than field_41935 find 0 rather
        // than no entry.
        for (class_1738.class_8051 t : class_1738.class_8051.values()) def.put(t, 0);
        def.put(class_1738.class_8051.field_41935, chest);
        return class_2378.method_47985(class_7923.field_48976,
                IndustrialReborn.id(name),
                new class_1741(def, ench, chest > 0 ? class_3417.field_14862
                        : class_3417.field_14883,
                        () -> class_1856.field_9017,
                        List.of(new class_1741.class_9196(IndustrialReborn.id(name))),
                        toughness, 0f));
    }

    private IRArmor() {}
    /**
     * Empty on purpose. Calling it forces the static fields above to initialize, which performs
     * the registrations.
     */
    static void init() {}
}
