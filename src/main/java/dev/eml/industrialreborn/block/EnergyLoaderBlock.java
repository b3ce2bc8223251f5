/*
 * Declares the loader block, which owns an EnergyLoaderBlockEntity, turns its POWERED state into a
 * redstone signal and passes player use on to that entity. The entity's serverTick does the
 * transfer work and is attached only on the server. Use on the server either toggles hold when the
 * player is sneaking or sends a report otherwise. This class only sets POWERED to its default; the
 * value the block emits comes from whatever else writes that property.
 */
package dev.eml.industrialreborn.block;

import com.mojang.serialization.MapCodec;

import dev.eml.industrialreborn.block.entity.EnergyLoaderBlockEntity;
import dev.eml.industrialreborn.registry.IRBlockEntities;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Energy loader / unloader block.
 *
 * The BlockEntity does the actual work (see {@link EnergyLoaderBlockEntity});
 * this block emits a redstone signal while {@link #POWERED}, reports on use
 * and toggles hold on sneak-use.
 */
public class EnergyLoaderBlock extends class_2237 {

    public static final class_2746 POWERED = class_2746.method_11825("powered");
    public static final MapCodec<EnergyLoaderBlock> CODEC = method_54094(settings -> new EnergyLoaderBlock(settings, false));

    /**
     * This flag is fixed for each block instance, and no method of this class branches on it.
     */
    public final boolean unloader;

    public EnergyLoaderBlock(class_4970.class_2251 settings, boolean unloader) {
        super(settings);
        this.unloader = unloader;
        // The block starts unpowered, so a freshly placed loader emits 0.
        method_9590(method_9564().method_11657(POWERED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(POWERED);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Every placement gets a fresh entity built from pos and state; its server tick is wired
        // in method_31645.
        return new EnergyLoaderBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // There is no ticker when field_9236 is set, so serverTick runs only on the server.
        // method_31618 returns a ticker only when type matches IRBlockEntities.ENERGY_LOADER.
        return level.field_9236 ? null : method_31618(type, IRBlockEntities.ENERGY_LOADER, EnergyLoaderBlockEntity::serverTick);
    }

    @Override
    protected boolean method_9506(class_2680 state) {
        // Marking the block as a signal source is what lets the value from method_9524 reach its
        // neighbours.
        return true;
    }

    @Override
    protected int method_9524(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        // The signal is all or nothing: 15 on every side while POWERED and 0 otherwise; direction
        // is ignored.
        return state.method_11654(POWERED) ? 15 : 0;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the server acts, and only when the entity at pos is an EnergyLoaderBlockEntity;
        // method_5715 chooses toggleHold over report.
        if (!level.field_9236 && level.method_8321(pos) instanceof EnergyLoaderBlockEntity be) {
            if (player.method_5715()) {
                be.toggleHold(player);
            } else {
                be.report(player);
            }
        }
        // The result depends only on which side runs the call, not on whether an entity was found.
        return class_1269.method_29236(level.field_9236);
    }
}
