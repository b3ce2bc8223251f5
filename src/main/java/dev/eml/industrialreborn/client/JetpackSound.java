/*
 * A looping sound that moves to its player's position on each update. It stops once the player is
 * removed or IRClient has reported more than two quiet ticks in a row.
 */
package dev.eml.industrialreborn.client;

import dev.eml.industrialreborn.registry.IRSounds;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1657;
import net.minecraft.class_3419;

/** The jetpack's engine sound, looping while thrust is reported and stopping with its owner. */
final class JetpackSound extends class_1101 {

    private final class_1657 player;
    /** Consecutive ticks without reported thrust; up to two quiet ticks are allowed before the
     *  sound stops. */
    private int idle;

    JetpackSound(class_1657 player) {
        super(IRSounds.JETPACK, class_3419.field_15248, class_1113.method_43221());
        this.player = player;
        // Loops with no delay between repeats, at volume 0.6, starting from the player's current
        // position.
        field_5446 = true;
        field_5451 = 0;
        field_5442 = 0.6F;
        field_5439 = player.method_23317();
        field_5450 = player.method_23318();
        field_5449 = player.method_23321();
    }

    /** Called every client tick with whether the jetpack fired. */
    void keep(boolean fired) { idle = fired ? 0 : idle + 1; }

    @Override
    public void method_16896() {
        // idle reaches 3 on the third quiet report in a row. The sound then stops, and IRClient
        // starts a fresh one the next time thrust fires.
        if (player.method_31481() || idle > 2) {
            method_24876();
            return;
        }
        field_5439 = player.method_23317();
        field_5450 = player.method_23318();
        field_5449 = player.method_23321();
    }
}
