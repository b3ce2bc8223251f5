/*
 * Declares the magnetizer block, which owns a MagnetizerBlockEntity. The entity does the work:
 * its serverTick spends the energy buffer on the CHARGE of iron pole fences stacked above and
 * below, and the ticker that runs it is attached only on the server.
 */
package dev.eml.industrialreborn.block;

import com.mojang.serialization.MapCodec;

import dev.eml.industrialreborn.block.entity.MagnetizerBlockEntity;
import dev.eml.industrialreborn.registry.IRBlockEntities;

import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/** Magnetizer: charges the iron fences in its column (see {@link MagnetizerBlockEntity}). */
public class MagnetizerBlock extends class_2237 {

    public static final MapCodec<MagnetizerBlock> CODEC = method_54094(MagnetizerBlock::new);

    public MagnetizerBlock(class_4970.class_2251 settings) {
        super(settings);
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
        return new MagnetizerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // No ticker on the client; on the server only for the magnetizer's own type.
        return level.field_9236 ? null : method_31618(type, IRBlockEntities.MAGNETIZER, MagnetizerBlockEntity::serverTick);
    }
}
