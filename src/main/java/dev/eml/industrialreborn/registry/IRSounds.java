/*
 * Registers the mod's sound events as static fields, so each is registered once, when the class is
 * first initialised. Every field takes the event returned by reg. Calling the empty init method is
 * enough to force that initialisation, and so the registration.
 */
package dev.eml.industrialreborn.registry;

import dev.eml.industrialreborn.IndustrialReborn;

import net.minecraft.class_2378;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/** Sound events registered by the mod. */
public final class IRSounds {

    public static final class_3414 JETPACK = reg("jetpack");

    /** Mining laser sounds, one per laser mode. */
    public static final class_3414 LASER = reg("mining_laser");
    public static final class_3414 LASER_LOW_FOCUS = reg("mining_laser_low_focus");
    public static final class_3414 LASER_LONG_RANGE = reg("mining_laser_long_range");
    public static final class_3414 LASER_SCATTER = reg("mining_laser_scatter");
    public static final class_3414 LASER_EXPLOSIVE = reg("mining_laser_explosive");

    public static final class_3414 REMOTE = reg("dynamite_o_mote");
    public static final class_3414 TRADE = reg("trade_o_mat");

    public static final class_3414 MAGNETIZER = reg("magnetizer");

    private IRSounds() {
    }

    /**
     * The name goes through IndustrialReborn.id twice, once for the registry key and once for the
     * event's own id, so the two always match.
     */
    private static class_3414 reg(String name) {
        return class_2378.method_10230(class_7923.field_41172, IndustrialReborn.id(name),
                class_3414.method_47908(IndustrialReborn.id(name)));
    }

    /**
     * Intentionally empty: touching the class runs the field initialisers above.
     */
    public static void init() {
    }
}
