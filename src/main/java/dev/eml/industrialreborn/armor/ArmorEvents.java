/*
 * absorb() returns the damage that is left after worn quantum pieces pay for their shares. It
 * visits head, chest, legs and feet in that order. Each piece's share comes from
 * QuantumIC2.ratio(), or goes all to the boots for falls. A piece's share is capped by its stored
 * energy divided by ENERGY_PER_DAMAGE, and the energy spent is taken from that piece.
 */
package dev.eml.industrialreborn.armor;

import dev.eml.industrialreborn.IRConfig;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_8103;

import techreborn.items.armor.QuantumSuitItem;

/**
 * Damage absorption with IC2 behaviour on: incoming damage is taken out of whatever quantum pieces are worn, each
 * piece taking its share, at 30 energy per point of damage. Pieces out of energy absorb only what they can pay for.
 * Fall damage is taken by the boots alone; damage that bypasses armour is not absorbed. Off when IC2 behaviour or
 * damage absorption is off in the config.
 */
public final class ArmorEvents {
    public static final int ENERGY_PER_DAMAGE = 30;

    private ArmorEvents() {
    }

    public static void init() {
    }

    /** The damage left after the quantum suit has paid for what it could. */
    public static float absorb(class_1657 player, class_1282 source, float amount) {
        // Zero or negative damage is returned unchanged.
        if (amount <= 0 || !QuantumIC2.enabled() || !IRConfig.bool(IRConfig.QUANTUM_ABSORB)) return amount;
        boolean fall = source.method_48789(class_8103.field_42250);
        // Damage that bypasses armour passes straight through (falls excepted)
        if (!fall && source.method_48789(class_8103.field_42241)) return amount;
        double left = amount;
        double absorbed = 0;
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174,
                class_1304.field_6172, class_1304.field_6166}) {
            class_1799 stack = player.method_6118(slot);
            if (!(stack.method_7909() instanceof QuantumSuitItem suit)) continue;
            double share = fall ? (slot == class_1304.field_6166 ? 1.0 : 0.0) : QuantumIC2.ratio(slot);
            if (share <= 0) continue;
            // left never shrinks, so every share is a fraction of the original damage; amount -
            // absorbed stops the total from going over it. With 10 damage and ample energy, the
            // shares are 1.5, 4.4, 3.0 and 1.5, but the boots are capped at 1.1, so the result is
            // 0.
            double take = Math.min(left * share, amount - absorbed);
            if (take <= 0) continue;
            // A piece holding 45 E can pay for at most 1.5 damage.
            double available = suit.getStoredEnergy(stack) / (double) ENERGY_PER_DAMAGE;
            take = Math.min(take, available);
            if (take <= 0) continue;
            // The cost is rounded up, so 1.05 damage costs 32 E; the max keeps stored energy from
            // going below 0.
            suit.setStoredEnergy(stack, Math.max(0, suit.getStoredEnergy(stack) - (long) Math.ceil(take * ENERGY_PER_DAMAGE)));
            absorbed += take;
        }
        return (float) Math.max(0, amount - absorbed);
    }
}
