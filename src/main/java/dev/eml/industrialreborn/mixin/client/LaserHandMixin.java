/*
 * Runs before class_759's method_3215 for a given hand and cancels it when the local player holds
 * a MiningLaserItem in that hand.
 */
package dev.eml.industrialreborn.mixin.client;

import dev.eml.industrialreborn.item.MiningLaserItem;

import net.minecraft.class_1268;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Cancels this hand-renderer call while the hand holds a mining laser. */
@Mixin(class_759.class)
public abstract class LaserHandMixin {

    @Inject(method = "method_3215", at = @At("HEAD"), cancellable = true)
    private void industrialreborn$noDip(class_1268 hand, CallbackInfo ci) {
        // The client's player field is null before a world is joined, which the check below
        // guards.
        class_746 player = class_310.method_1551().field_1724;
        // Any other item, or an empty hand, lets the renderer call run normally.
        if (player != null && player.method_5998(hand).method_7909() instanceof MiningLaserItem) {
            ci.cancel();
        }
    }
}
