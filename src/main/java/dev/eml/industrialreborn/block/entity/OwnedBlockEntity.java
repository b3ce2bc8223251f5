/*
 * Base for block entities tied to one player, storing that player's UUID and last-known profile
 * name. The first interaction on an unowned block claims it. Later checks compare UUIDs, with an
 * optional operator override read from config. The owner fields are saved and also sent to clients
 * through the initial chunk data and the update packet.
 */
package dev.eml.industrialreborn.block.entity;

import dev.eml.industrialreborn.IRConfig;

import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/** Block entities locked to the player who placed them. Stores the owner UUID + last-known name. */
public abstract class OwnedBlockEntity extends class_2586 {
    @Nullable
    protected UUID owner;
    protected String ownerName = "";

    protected OwnedBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /**
     * After recording the owner, sends a block update with flag 3 so clients receive the new owner
     * fields.
     */
    public void setOwner(class_1657 player) {
        owner = player.method_5667();
        ownerName = player.method_7334().getName();
        method_5431();
        if (field_11863 != null) field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
    }

    @Nullable
    public UUID owner() { return owner; }

    public String ownerName() { return ownerName; }

    /** First interaction claims an unowned block. */
    public boolean isOwner(class_1657 player) {
        if (owner == null) {
            // The claim is made only on the server side. The client also answers true, so both
            // sides agree that the first user may proceed.
            if (!player.method_37908().field_9236) setOwner(player);
            return true;
        }
        // Only the UUID decides ownership. ownerName is for display only.
        return owner.equals(player.method_5667());
    }

    /** Owner, or any op when config allows. */
    public boolean canAccess(class_1657 player, boolean opsToo) {
        if (isOwner(player)) return true;
        // Operators pass only when the caller allows it, the config key is on, and the player has
        // permission level 2.
        return opsToo && IRConfig.bool(IRConfig.SAFE_OPS) && player.method_5687(2);
    }

    public class_2561 ownedBy() {
        return class_2561.method_43469("message.industrialreborn.owned_by", ownerName);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        if (owner != null) tag.method_25927("owner", owner);
        tag.method_10582("ownerName", ownerName);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // A missing owner becomes null, so the next interaction claims the block.
        owner = tag.method_25928("owner") ? tag.method_25926("owner") : null;
        ownerName = tag.method_10558("ownerName");
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        class_2487 t = new class_2487();
        if (owner != null) t.method_25927("owner", owner);
        t.method_10582("ownerName", ownerName);
        return t;
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }
}
