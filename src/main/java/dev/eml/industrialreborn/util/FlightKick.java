/*
 * Zeroes a server player's above-ground tick counter, through a mixin accessor on the packet
 * listener.
 */
package dev.eml.industrialreborn.util;

import dev.eml.industrialreborn.mixin.ServerGamePacketListenerAccessor;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

/** Flight-kick timer reset: clears the server's above-ground tick counter for a player. */
public final class FlightKick {

    private FlightKick() {
    }

    public static void reset(class_1657 player) {
        // Client-side players, and server players whose listener field is still null, are skipped
        // without error.
        if (player instanceof class_3222 serverPlayer && serverPlayer.field_13987 != null) {
            ((ServerGamePacketListenerAccessor) serverPlayer.field_13987).industrialreborn$setAboveGroundTickCount(0);
        }
    }
}
