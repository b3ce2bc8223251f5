/*
 * Takes over the head of QuantumSuitItem.tickArmor: when QuantumIC2 is enabled it runs
 * QuantumIC2.tick with the same stack, full-suit flag and player and then cancels the suit's own
 * tick.
 */
package dev.eml.industrialreborn.mixin;

import dev.eml.industrialreborn.armor.QuantumIC2;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import techreborn.items.armor.QuantumSuitItem;

/** When enabled, QuantumIC2 replaces the suit's own armour tick. */
@Mixin(value = QuantumSuitItem.class, remap = false)
public abstract class QuantumSuitMixin {

    @Inject(method = "tickArmor", at = @At("HEAD"), cancellable = true)
    private void industrialreborn$ic2(class_1799 stack, boolean hasFullSuit, class_1657 player,
                                      CallbackInfo ci) {
        // Returning without cancelling lets the suit's own tickArmor run as usual.
        if (!QuantumIC2.enabled()) return;

        QuantumIC2.tick((QuantumSuitItem) (Object) this, stack, hasFullSuit, player);
        // Cancelling after QuantumIC2.tick stops the suit's own tick from also running in the same
        // call.
        ci.cancel();
    }
}
