/*
 * tick() handles one quantum piece per call and dispatches on the piece's own slot. Energy checks
 * run on both sides, but use() only deducts energy on the server. Per-player state lives in maps
 * keyed by UUID: the leggings' cost counter is updated only on the server, and the boots' jump
 * charge is kept separately for each side. ratio() gives the damage shares that
 * ArmorEvents.absorb() uses.
 */
package dev.eml.industrialreborn.armor;

import dev.eml.industrialreborn.IRConfig;
import dev.eml.industrialreborn.net.Keys;
import dev.eml.industrialreborn.util.FlightKick;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import techreborn.config.TechRebornConfig;
import techreborn.items.armor.QuantumSuitItem;

/**
 * The quantum suit with IndustrialCraft 2 1.97 behaviour instead of Tech Reborn's own: the helmet refills air
 * (1000 E), feeds (10000 E) and cures poison; the chestplate puts out fire and can take away Tech Reborn's flight;
 * the leggings run fast while sprinting (1000 E every 10 ticks); the boots make a charged super-jump (1000 E per
 * recharge on the ground).
 */
public final class QuantumIC2 {
    public static final float SPEED_CAP = 6.0F;

    private static final Map<UUID, Integer> SPEED_TICKER = new ConcurrentHashMap<>();
    /**
     * Jump charge runs from 1.0 (full) down toward 0; a missing entry counts as full.
     */
    private static final Map<UUID, Float> JUMP_SERVER = new ConcurrentHashMap<>();
    private static final Map<UUID, Float> JUMP_CLIENT = new ConcurrentHashMap<>();

    private QuantumIC2() {
    }

    public static boolean enabled() {
        return IRConfig.bool(IRConfig.QUANTUM_IC2);
    }

    private static boolean canUse(QuantumSuitItem item, class_1799 s, long amount) {
        return item.getStoredEnergy(s) >= amount;
    }

    private static void use(class_1657 p, QuantumSuitItem item, class_1799 s, long amount) {
        // The energy change happens only on the side where field_9236 is false, which tick()
        // treats as the server.
        if (!p.method_37908().field_9236) item.setStoredEnergy(s, Math.max(0, item.getStoredEnergy(s) - amount));
    }

    /** Per-tick behaviour of one quantum piece. */
    public static void tick(QuantumSuitItem item, class_1799 stack, boolean fullSuit, class_1657 player) {
        class_1304 slot = item.method_7685();
        // Runs before the worn-slot check, so it happens on every call, worn or not.
        item.applyModifier(stack, fullSuit, false);
        if (player.method_6118(slot) != stack) return; // not worn in its own slot
        boolean server = !player.method_37908().field_9236;
        switch (slot) {
            case field_6169 -> {
                int air = player.method_5669();
                // Below 100 air, adds 200 up to the player's maximum, e.g. 90 becomes 290, for
                // 1000 E. This runs on both sides.
                if (canUse(item, stack, 1000) && air < 100) {
                    player.method_5855(Math.min(player.method_5748(), air + 200));
                    use(player, item, stack, 1000);
                }
                if (server && canUse(item, stack, 10000) && player.method_7344().method_7587()) {
                    player.method_7344().method_7585(1, 0);
                    use(player, item, stack, 10000);
                }
                if (server && player.method_6059(class_1294.field_5899)) {
                    player.method_6016(class_1294.field_5899);
                }
            }
            case field_6174 -> {
                // Putting out fire costs no energy.
                if (player.method_5809()) player.method_5646();
                // IC2 had no flight; on the server, take it back from Tech Reborn's quantum chestplate - but
                // not from creative or spectator players.
                if (server && IRConfig.bool(IRConfig.QUANTUM_REVOKE_FLIGHT)
                        && TechRebornConfig.quantumSuitEnableFlight && !player.method_7337() && !player.method_7325()
                        && player.method_31549().field_7478) {
                    player.method_31549().field_7478 = false;
                    player.method_31549().field_7479 = false;
                    player.method_7355();
                }
            }
            case field_6172 -> legs(item, stack, player);
            case field_6166 -> boots(item, stack, player);
            default -> {
            }
        }
    }

    private static void legs(QuantumSuitItem item, class_1799 stack, class_1657 player) {
        class_243 vel = player.method_18798();
        // Counts as moving when on the ground with horizontal speed components summing over 0.1,
        // or when in water.
        boolean moving = (player.method_24828() && Math.abs(vel.field_1352) + Math.abs(vel.field_1350) > 0.1) || player.method_5799();
        if (!canUse(item, stack, 1000) || !moving || !player.method_5624()) return;
        if (!player.method_37908().field_9236) {
            // Only qualifying ticks advance the counter, and nothing resets it when sprinting
            // stops. So the 1000 E is charged on every tenth qualifying tick, even across pauses.
            int ticks = SPEED_TICKER.getOrDefault(player.method_5667(), 0) + 1;
            if (ticks >= 10) { // 1000 E every 10 ticks
                ticks = 0;
                use(player, item, stack, 1000);
            }
            SPEED_TICKER.put(player.method_5667(), ticks);
        }
        float speed = 0.22F; // a nudge each tick
        if (player.method_5799()) {
            speed = 0.1F;
            // JUMP is the same key the boots' super-jump tests.
            if (Keys.down(player, Keys.JUMP)) {
                player.method_18799(player.method_18798().method_1031(0, 0.1, 0)); // swim up
            }
        }
        player.method_5724(speed, new class_243(0, 0, 1));
    }

    private static void boots(QuantumSuitItem item, class_1799 stack, class_1657 player) {
        Map<UUID, Float> map = player.method_37908().field_9236 ? JUMP_CLIENT : JUMP_SERVER;
        // The charge is kept per side - client and server run the same logic on the same input
        float charge = map.getOrDefault(player.method_5667(), 1.0F);
        // Recharging happens only when the charge is below full, so standing on the ground with a
        // full charge costs nothing.
        if (canUse(item, stack, 1000) && player.method_24828() && charge < 1.0F) {
            charge = 1.0F;
            use(player, item, stack, 1000);
        }
        class_243 v = player.method_18798();
        double vx = v.field_1352, vy = v.field_1351, vz = v.field_1350;
        // Boosts only while the player is not falling and not in water.
        if (vy >= 0 && charge > 0 && !player.method_5799()) {
            if (Keys.down(player, Keys.JUMP) && Keys.down(player, Keys.BOOST)) {
                // Only the first boost of a jump, at full charge, triples and a half the
                // horizontal speed.
                if (charge == 1.0F) {
                    vx *= 3.5;
                    vz *= 3.5;
                }
                // Charge decays by a quarter each boosted tick: +0.3 then +0.225 then +0.169 and
                // so on, adding up to at most 1.2 upward.
                vy += charge * 0.3F;
                charge *= 0.75F;
                if (IRConfig.bool(IRConfig.JETPACK_FLIGHT_KICK)) FlightKick.reset(player);
            } else if (charge < 1.0F) {
                // Letting go of either key mid-jump empties the charge, so there is no more boost
                // until landing recharges it.
                charge = 0.0F;
            }
        }
        map.put(player.method_5667(), charge);
        vx = Math.max(-SPEED_CAP, Math.min(vx, SPEED_CAP));
        vz = Math.max(-SPEED_CAP, Math.min(vz, SPEED_CAP));
        // Velocity is written back only when some component changed.
        if (vx != v.field_1352 || vy != v.field_1351 || vz != v.field_1350) player.method_18800(vx, vy, vz);
    }

    /** Share of incoming damage an armour piece absorbs. */
    public static double ratio(class_1304 slot) {
        // The shares sum to 1.04, so a full suit can cover all of the damage; ArmorEvents.absorb()
        // caps the total at the incoming amount.
        return switch (slot) {
            case field_6169 -> 0.15;
            case field_6174 -> 0.44;
            case field_6172 -> 0.30;
            case field_6166 -> 0.15;
            default -> 0.0;
        };
    }
}
