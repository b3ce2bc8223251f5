/*
 * Drives the jetpack's flight each tick while it is worn. wornTick reads the player's keys,
 * handles the hover toggle with a per-player cooldown, and calls thrust when jump is held or a
 * hovering player sinks too fast. thrust scales lift down for low charge and for nearness to a
 * height ceiling, adds an optional forward push, and sets the vertical velocity; only the server
 * spends charge. charge, maxCharge, use and electric are the hooks an energy-powered subclass can
 * override, and the bar and tooltip read from the same hooks.
 */
package dev.eml.industrialreborn.item;

import dev.eml.industrialreborn.IRConfig;
import dev.eml.industrialreborn.net.Keys;
import dev.eml.industrialreborn.registry.IRArmor;
import dev.eml.industrialreborn.registry.IRComponents;
import dev.eml.industrialreborn.util.FlightKick;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;

/**
 * The fuel jetpack, worn in the chest slot. Jump thrusts up; a "hover"
 * component, toggled in flight, steadies the descent without needing a held
 * jump.
 */
public class JetpackItem extends WornArmorItem {

    /**
     * Also the ceiling FuellerItem fills to; changing it changes both.
     */
    public static final int FUEL_CAPACITY = 18000;

    /**
     * Hover-toggle cooldowns per player UUID, kept apart for client and server so the two sides,
     * which can run in one process, never share a countdown; the concurrent maps allow access from
     * both threads.
     */
    private static final Map<UUID, Integer> TOGGLE_SERVER = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> TOGGLE_CLIENT = new ConcurrentHashMap<>();
    /** Client-side record that a thrust fired locally. */
    public static boolean firedLocally;

    public JetpackItem(class_1792.class_1793 settings) {
        super(IRArmor.JETPACK, class_1738.class_8051.field_41935, settings.method_7889(1));
    }

    /** Whether this jetpack runs on energy instead of fuel. */
    protected boolean electric() { return false; }

    /**
     * A stack with no FUEL component reads as 0; use clamps at 0 so a draw bigger than the
     * remaining fuel leaves 0, never a negative value.
     */
    public long charge(class_1799 stack) { return stack.method_57825(IRComponents.FUEL, 0); }
    public long maxCharge(class_1799 stack) { return FUEL_CAPACITY; }
    protected void use(class_1799 s, long a) { s.method_57379(IRComponents.FUEL, (int) Math.max(0, charge(s) - a)); }

    @Override
    protected void wornTick(class_1799 stack, class_1937 level, class_1657 player) {
        UUID id = player.method_5667();
        Map<UUID, Integer> map = level.field_9236 ? TOGGLE_CLIENT : TOGGLE_SERVER;
        int timer = map.getOrDefault(id, 0);
        boolean hover = stack.method_57825(IRComponents.HOVER, false);

        // Holding JUMP alone gives thrust.
        boolean jump = Keys.down(player, Keys.JUMP);
        boolean thrust = jump;
        // The toggle needs JUMP and MODE together with the cooldown at 0. The timer is set to 10
        // and drops to 9 in this same tick, so the next nine ticks are blocked and the tenth can
        // toggle again.
        if (jump && Keys.down(player, Keys.MODE) && timer == 0) { // toggle hover
            timer = 10;
            hover = !hover;
            // Both sides flip the local hover so this tick's thrust agrees, but only the server
            // writes the component and sends the message.
            if (!level.field_9236) {
                stack.method_57379(IRComponents.HOVER, hover);
                player.method_7353(class_2561.method_43471(hover
                        ? "message.industrialreborn.hover_on"
                        : "message.industrialreborn.hover_off"), true);
            }
        }
        // Hovering with a downward speed past 0.35 thrusts even with jump released, which is what
        // lets hover hold a descent hands-free.
        if (hover && player.method_18798().field_1351 < -0.35) thrust = true; // steady the sink

        boolean fired = false;
        if (thrust) fired = thrust(stack, level, player, hover);
        if (timer > 0) timer--;
        map.put(id, timer);
        // Remember on the client that a thrust fired.
        if (level.field_9236) firedLocally |= fired;
    }

    private boolean thrust(class_1799 stack, class_1937 level, class_1657 player, boolean hover) {
        long energy = charge(stack);
        if (energy <= 0) return false;

        boolean electric = electric();
        float speed = electric ? 0.7f : 1.0f;
        // Thrust falls off below 5% charge for electric, below 20% for fuel
        float falloff = electric ? .05f : .2f;
        long max = maxCharge(stack);
        // Below the threshold, speed scales linearly to zero: fuel with max 18000 has threshold
        // 3600, so energy 1800 gives speed 1.0 × 1800/3600 = 0.5.
        if ((float) energy / max <= falloff) speed *= energy / (max * falloff);

        if (Keys.down(player, Keys.FORWARD)) { // forward push
            float re = hover ? .5f : .15f;
            if (electric) re += .15f;
            // Fuel jetpack not hovering at speed 1: re 0.15, push 0.3, z component 0.12; hovering
            // raises re to 0.5.
            float push = speed * re * 2;
            if (push > 0) player.method_5724(.02f, new class_243(0, 0, .4 * push));
        }

        int low = level.method_31607();
        int high = electric ? low + (int) ((level.method_31600() - low) / 1.28f) : level.method_31600();
        double y = player.method_23318();
        // Within 25 blocks below high, lift fades linearly: high 320 and y 310 give a factor of
        // 0.4, and at or above high the factor is 0, so thrust adds no lift.
        if (y > high - 25) speed *= (float) ((high - Math.min(y, high)) / 25);

        class_243 v = player.method_18798();
        double prev = v.field_1351;
        // Each thrust tick adds speed × 0.2 to the current vertical velocity, capped near 0.6:
        // falling at -0.5 with speed 1 becomes -0.3.
        double dy = Math.min(v.field_1351 + speed * .2f, 0.6F);
        if (hover) {
            // Electric hover climbs slowly while jump is held; otherwise it sinks gently
            double h = (electric && Keys.down(player, Keys.JUMP)) ? .1 : -.1;
            // Hover caps dy at h but never below the previous velocity: fuel hover rising at 0
            // with speed 1 gets dy 0.2, capped to -0.1, then raised back to 0; falling at -0.5
            // gives -0.3, already below h, and stays.
            if (dy > h) {
                dy = h;
                if (prev > dy) dy = prev;
            }
        }
        player.method_18800(v.field_1352, dy, v.field_1350);
        player.method_38785();

        if (!level.field_9236) {
            // Per thrust tick: 9 fuel, 6 when hovering, with electric paying 7 and 4; a full
            // 18000-fuel jetpack gives 2000 ticks of plain thrust.
            use(stack, (hover ? 6 : 9) - (electric ? 2 : 0));
            // Keep the server from kicking the player for flying.
            if (IRConfig.bool(IRConfig.JETPACK_FLIGHT_KICK)) {
                FlightKick.reset(player);
            }
        }
        return true;
    }

    @Override public boolean method_31567(class_1799 stack) { return true; }
    /**
     * The bar always shows and its width comes from the same charge/maxCharge hooks, so an
     * overriding subclass gets a matching bar.
     */
    @Override public int method_31569(class_1799 stack) { return EnergyBar.width(charge(stack), maxCharge(stack)); }
    @Override public int method_31571(class_1799 stack) { return electric() ? EnergyBar.COLOR : 0xFFE0A030; }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tip, class_1836 flag) {
        if (electric()) tip.add(EnergyBar.text(charge(stack), maxCharge(stack)));
        else tip.add(class_2561.method_43469("tooltip.industrialreborn.fuel", charge(stack), maxCharge(stack))
                .method_27692(class_124.field_1080));
        if (stack.method_57825(IRComponents.HOVER, false))
            tip.add(class_2561.method_43471("tooltip.industrialreborn.hover").method_27692(class_124.field_1075));
        tip.add(class_2561.method_43471("tooltip.industrialreborn.jetpack_keys").method_27692(class_124.field_1063));
    }
}
