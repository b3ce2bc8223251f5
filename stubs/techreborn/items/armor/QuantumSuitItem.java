// Stand-in for Tech Reborn's QuantumSuitItem: energy armour ticked while worn in its own slot: energy-paid
// flight on the chestplate (TechRebornConfig.quantumSuitEnableFlight), a sprint boost on the leggings.
package techreborn.items.armor;

import com.mojang.serialization.Codec;

import net.minecraft.*;
import reborncore.common.powerSystem.RcEnergyItem;
import reborncore.common.powerSystem.RcEnergyTier;
import techreborn.config.TechRebornConfig;

public class QuantumSuitItem extends class_1738 implements RcEnergyItem {
    public static final long CAPACITY = 40_000_000, FLY_COST = 50;
    /** Set on leggings while their sprint speed modifier applies. */
    public static final class_9331<Boolean> BOOST = class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("techreborn", "quantum_boost"),
            class_9331.<Boolean>method_57873().method_57881(Codec.BOOL).method_57882(class_9135.field_48547).method_57880());

    public QuantumSuitItem(class_6880<class_1741> material, class_1738.class_8051 type) { super(material, type, new class_1793().method_7889(1)); }

    @Override public long getEnergyCapacity(class_1799 stack) { return CAPACITY; }

    @Override public RcEnergyTier getTier() { return RcEnergyTier.HIGH; }

    public static boolean hasFullSuit(class_1657 player) {
        for (class_1304 s : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166})
            if (!(player.method_6118(s).method_7909() instanceof QuantumSuitItem)) return false;
        return true;
    }

    @Override public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (entity instanceof class_1657 p && p.method_6118(method_7685()) == stack) tickArmor(stack, hasFullSuit(p), p);
    }

    /**
     * BOOST is only a marker on the stack and adds no speed; Tech Reborn's leggings apply a
     * movement-speed modifier while sprinting and charge energy for it.
     */
    public void applyModifier(class_1799 stack, boolean hasFullSuit, boolean sprinting) {
        boolean on = method_7685() == class_1304.field_6172 && sprinting && getStoredEnergy(stack) > 0;
        stack.method_57379(BOOST, on ? Boolean.TRUE : null);
    }

    public void tickArmor(class_1799 stack, boolean hasFullSuit, class_1657 player) {
        applyModifier(stack, hasFullSuit, player.method_5624());
        boolean server = !player.method_37908().field_9236;
        long energy = getStoredEnergy(stack);
        // Only the chestplate acts in this stub; in Tech Reborn the helmet also pays energy for
        // water breathing while underwater.
        if (method_7685() == class_1304.field_6174 && TechRebornConfig.quantumSuitEnableFlight && !player.method_7337() && !player.method_7325()) {
            class_1656 a = player.method_31549();
            boolean power = energy >= FLY_COST;
            if (a.field_7478 != power) {
                a.field_7478 = power;
                a.field_7479 &= power;
                player.method_7355();
            }
            if (server && power && a.field_7479) setStoredEnergy(stack, energy - FLY_COST);
        }
    }
}
