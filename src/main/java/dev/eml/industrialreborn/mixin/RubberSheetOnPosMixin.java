/*
 * Short-circuits class_1297's method_43258 so that an entity standing on a rubber sheet reports
 * the sheet's position. It does this only when the supporting position field is set and the offset
 * argument is above 1.0E-5F. In every other case the method runs unchanged.
 */
package dev.eml.industrialreborn.mixin;

import dev.eml.industrialreborn.block.RubberSheetBlock;

import net.minecraft.class_1297;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Reports a rubber sheet at the supporting block position as the block below the entity. */
@Mixin(class_1297.class)
public abstract class RubberSheetOnPosMixin {

    @Inject(method = {"method_43258(F)Lnet/minecraft/class_2338;"},
            at = @At("HEAD"), cancellable = true)
    private void industrialreborn$sheet(float below, CallbackInfoReturnable<class_2338> cir) {
        class_1297 self = (class_1297) (Object) this;
        // Written as a negation, so a NaN offset also returns early, as do zero, tiny offsets and
        // an empty supporting position.
        if (!(below > 1.0E-5F) || !self.field_44784.isPresent()) return;
        class_2338 pos = self.field_44784.get();
        if (self.method_37908().method_8320(pos).method_26204() instanceof RubberSheetBlock) {
            // Setting the return value cancels the method, so its own search for the block below
            // never runs.
            cir.setReturnValue(pos);
        }
    }
}
