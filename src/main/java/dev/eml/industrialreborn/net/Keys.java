/*
 * Holds which of four flag keys each player has down. The server side keeps a UUID-keyed map that
 * IRNetwork fills, and the client side keeps one local value. get picks the source by the world's
 * field_9236 flag. On the client, only a player that localCheck accepts sees local; everyone else
 * reads zero.
 */
package dev.eml.industrialreborn.net;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import net.minecraft.class_1657;

public final class Keys {

    public static final int MODE = 1;
    public static final int BOOST = 2;
    public static final int FORWARD = 4;
    public static final int JUMP = 8;

    /**
     * A concurrent map, so puts from the packet receiver and reads elsewhere need no extra
     * locking.
     */
    private static final Map<UUID, Integer> SERVER = new ConcurrentHashMap<>();

    public static volatile int testOverride;
    /** The keys held on this client. */
    public static volatile int local;

    private Keys() {
    }

    /**
     * A UUID with no entry, such as a player who never sent a packet, reads as 0, meaning no keys
     * held.
     */
    public static int get(class_1657 player) {
        if (player.method_37908().field_9236) {
            return isLocal(player) ? local : 0;
        }
        return SERVER.getOrDefault(player.method_5667(), 0);
    }

    /**
     * Key is one flag constant; for bits 0b0101, FORWARD (4) is down and JUMP (8) is not.
     */
    public static boolean down(class_1657 player, int key) {
        return (get(player) & key) != 0;
    }

    static void set(UUID id, int bits) {
        SERVER.put(id, bits);
    }

    static void remove(UUID id) {
        SERVER.remove(id);
    }

    /** Tells whether a client-side player is the local one. */
    public static Predicate<class_1657> localCheck = p -> false;

    private static boolean isLocal(class_1657 player) {
        return localCheck.test(player);
    }
}
