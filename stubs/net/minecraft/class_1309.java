// Stand-in for Minecraft's LivingEntity (class_1309): health, armour and damage, status effects,
// equipment, fall damage and the walk/fall physics of each tick.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private float health = 20;
    public float field_6250;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }

    @Override protected void method_5693(class_2945.class_9222 builder) {}
    @Override protected void method_5749(class_2487 nbt) { health = nbt.method_10545("Health") ? Float.parseFloat(nbt.method_10558("Health")) : 20; }
    @Override protected void method_5652(class_2487 nbt) { nbt.method_10582("Health", Float.toString(health)); }

    public float method_6032() { return health; }
    /**
     * Clamped to a fixed 20 here; Minecraft clamps to the entity's max health attribute.
     */
    public void method_6033(float health) { this.health = Math.max(0, Math.min(20, health)); }
    @Override public boolean method_5805() { return super.method_5805() && health > 0; }
    @Override public boolean method_5863() { return !method_31481(); }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }

    public boolean method_6092(class_1293 effect) { effects.put(effect.effect(), effect); return true; }
    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }
    public boolean method_6016(class_6880<class_1291> effect) { return effects.remove(effect) != null; }

    /** Armour points from the armour worn. */
    public int method_6096() {
        int armor = 0;
        for (class_1304 slot : class_1304.values()) {
            if (method_6118(slot).method_7909() instanceof class_1738 a && a.method_7685() == slot) armor += a.method_7687();
        }
        return armor;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Each accepted hit lands in full here; Minecraft also skips hits that come during the
        // hurt cooldown unless they exceed the last one.
        if (method_37908().field_9236 || !method_5805() || isInvulnerableTo(source)) return false;
        method_6074(source, amount);
        return true;
    }

    protected boolean isInvulnerableTo(class_1282 source) { return false; }

    protected void method_6074(class_1282 source, float amount) {
        amount = method_6132(source, amount);
        method_6033(health - amount);
    }

    /** Armour takes its share unless the damage bypasses armour. */
    protected float method_6132(class_1282 source, float amount) {
        if (source.method_48789(class_8103.field_42241)) return amount;
        float armor = method_6096();
        // Armour toughness counts as zero here; Minecraft divides the amount by 2 plus a quarter
        // of toughness.
        float kept = Math.max(armor * 0.2F, Math.min(20, armor - amount / 2));
        return amount * (1 - kept / 25);
    }

    @Override
    public void method_5747(float fallDistance, float multiplier, class_1282 source) {
        int damage = (int) Math.ceil((fallDistance - 3) * multiplier);
        if (damage > 0) method_5643(source, damage);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        effects.values().removeIf(e -> --e.duration <= 0);
        tickItems();
        method_6091();
    }

    protected void tickItems() {}

    /** One step of walking and falling: move by the velocity, then gravity and drag. */
    protected void method_6091() {
        method_5784(method_18798());
        class_243 v = method_18798();
        double vy = noGravity ? v.field_1351 : v.field_1351 - 0.08;
        double drag = onGround ? 0.546 : 0.91;
        method_18800(v.field_1352 * drag, vy * 0.98, v.field_1350 * drag);
    }
}
