/*
 * Declares the personal safe and the trade-o-mat, one class told apart by a flag fixed per block.
 * The block entity is a PersonalSafeBlockEntity or a TradeOMatBlockEntity; only the trade-o-mat
 * ticks, on the server. Placing either makes the placing player its owner. Use on the server opens
 * the safe for whoever canAccess allows, operators included, and tells anyone else who owns it on
 * the action bar; the trade-o-mat opens for everyone, its menu telling owner from customer. When
 * the block is broken, the safe's contents and the trade-o-mat's payment and goods drop; the
 * trade-o-mat's two sample slots are ghosts and drop nothing.
 */
package dev.eml.industrialreborn.block;

import com.mojang.serialization.MapCodec;

import dev.eml.industrialreborn.block.entity.OwnedBlockEntity;
import dev.eml.industrialreborn.block.entity.PersonalSafeBlockEntity;
import dev.eml.industrialreborn.block.entity.TradeOMatBlockEntity;
import dev.eml.industrialreborn.registry.IRBlockEntities;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Personal safe or Trade-O-Mat, both locked to the player who placed them
 * (see {@link OwnedBlockEntity}).
 */
public class PersonalBlock extends class_2237 {

    public static final MapCodec<PersonalBlock> CODEC = method_54094(settings -> new PersonalBlock(settings, false));

    /** Fixed per block: true for the trade-o-mat, false for the safe. */
    public final boolean tradeOMat;

    public PersonalBlock(class_4970.class_2251 settings, boolean tradeOMat) {
        super(settings);
        this.tradeOMat = tradeOMat;
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return tradeOMat ? new TradeOMatBlockEntity(pos, state) : new PersonalSafeBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The safe never ticks; the trade-o-mat trades on the server only.
        return level.field_9236 || !tradeOMat ? null
                : method_31618(type, IRBlockEntities.TRADE_O_MAT, TradeOMatBlockEntity::serverTick);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Placed by something other than a player, the block stays unowned and the first user
        // claims it.
        if (!level.field_9236 && placer instanceof class_1657 player
                && level.method_8321(pos) instanceof OwnedBlockEntity be) {
            be.setOwner(player);
        }
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!level.field_9236) {
            class_2586 be = level.method_8321(pos);
            if (be instanceof TradeOMatBlockEntity shop) {
                player.method_17355(shop);
            } else if (be instanceof PersonalSafeBlockEntity safe) {
                if (safe.canAccess(player, true)) {
                    player.method_17355(safe);
                } else {
                    player.method_7353(safe.ownedBy(), true);
                }
            }
        }
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
        // Only a change to another block drops the contents, before super removes the entity.
        if (!level.field_9236 && !state.method_27852(newState.method_26204())) {
            class_2586 be = level.method_8321(pos);
            if (be instanceof PersonalSafeBlockEntity safe) {
                class_1264.method_5451(level, pos, safe.items);
            } else if (be instanceof TradeOMatBlockEntity shop) {
                for (int i = 0; i < shop.method_5439(); i++) {
                    if (!shop.isSample(i)) method_9577(level, pos, shop.method_5438(i));
                }
            }
        }
        super.method_9536(state, level, pos, newState, moved);
    }
}
