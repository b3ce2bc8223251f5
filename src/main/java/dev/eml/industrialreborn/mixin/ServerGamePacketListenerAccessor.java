/*
 * Mixin generates the body of this setter, which writes class_3244's private field_14138 field.
 */
package dev.eml.industrialreborn.mixin;

import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Gives write access to the server's above-ground tick counter. */
@Mixin(class_3244.class)
public interface ServerGamePacketListenerAccessor {
    @Accessor("field_14138")
    void industrialreborn$setAboveGroundTickCount(int value);
}
