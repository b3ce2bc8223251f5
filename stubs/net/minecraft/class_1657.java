// Stand-in for Minecraft's PlayerEntity (class_1657): inventory, abilities, hunger, permission level,
// messages (kept for reading) and the open menu.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import org.jetbrains.annotations.Nullable;

public abstract class class_1657 extends class_1309 {
    public static final class_1299<class_1657> TYPE = class_1299.class_1300.<class_1657>method_5903((t, w) -> null, class_1311.field_17715)
            .method_17687(0.6f, 1.8f).method_5905("player");

    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final class_1702 hunger = new class_1702();
    public int permissionLevel;
    public int abilityUpdates;
    @Nullable public class_1703 field_7512;
    /** Messages sent to this player; {@code actionBar} holds those shown above the hotbar. */
    public final List<class_2561> messages = new ArrayList<>(), actionBar = new ArrayList<>();

    protected class_1657(class_1937 world, GameProfile profile) {
        super(TYPE, world);
        this.profile = profile;
        method_5826(profile.getId());
    }

    public GameProfile method_7334() { return profile; }
    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }
    public class_1702 method_7344() { return hunger; }
    public boolean method_5687(int level) { return permissionLevel >= level; }
    /**
     * Always false here; Minecraft reports spectator mode from the player's game mode.
     */
    public boolean method_7325() { return false; }
    public boolean method_7337() { return abilities.field_7477; }
    /** Whether this player may place against the block behind {@code pos}; the stand-in has no can_place_on component. */
    public boolean method_7343(class_2338 pos, class_2350 face, class_1799 stack) { return abilities.field_7476; }
    public void method_7355() { abilityUpdates++; }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
        if (overlay) actionBar.add(message);
    }

    public OptionalInt method_17355(@Nullable class_3908 factory) { return OptionalInt.empty(); }

    /**
     * Only asks the entity here; Minecraft's player then falls back to using the held item on a
     * living target.
     */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) { return entity.method_5688(this, hand); }

    @Override public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.field_7544.get(0);
            default -> inventory.field_7548.get(slot.method_5927());
        };
    }

    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack);
            case field_6171 -> inventory.field_7544.set(0, stack);
            default -> inventory.field_7548.set(slot.method_5927(), stack);
        }
    }

    /**
     * Blocks every source while invulnerable here; in Minecraft, damage tagged as bypassing
     * invulnerability still hurts.
     */
    @Override protected boolean isInvulnerableTo(class_1282 source) { return abilities.field_7480; }

    @Override public void method_5747(float fallDistance, float multiplier, class_1282 source) {
        if (!abilities.field_7478) super.method_5747(fallDistance, multiplier, source);
    }

    /** Each stack in the inventory ticks, worn armour included (slot is the index within its list). */
    @Override protected void tickItems() {
        for (List<class_1799> list : List.of(inventory.field_7547, inventory.field_7548, inventory.field_7544)) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 s = list.get(i);
                if (!s.method_7960()) s.method_7909().method_7888(s, method_37908(), this, i, list == inventory.field_7547 && i == inventory.field_7545);
            }
        }
    }

    @Override protected void method_6091() {
        if (abilities.field_7479) {
            method_5784(method_18798());
            method_18799(method_18798().method_1021(0.6));
        } else {
            super.method_6091();
        }
    }
}
