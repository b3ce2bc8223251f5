/*
 * Hooks the end of the canning machine's tick so that, on the server only, CanningRefill.tick runs
 * with the tile, the world's method_8510 value and an adapter over this tile. The adapter hands
 * over the tile's inventory, stored energy, energy use and progress counters, so CanningRefill
 * reads and changes the machine only through it.
 */
package dev.eml.industrialreborn.mixin;

import dev.eml.industrialreborn.compat.CanningRefill;

import net.minecraft.class_1263;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.pitan76.advancedreborn.tile.CanningMachineTile;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import reborncore.common.blockentity.MachineBaseBlockEntity;

/** Runs the refill step after each server-side tick of the canning machine. */
@Mixin(value = CanningMachineTile.class, remap = false)
public abstract class CanningMachineMixin {

    @Inject(method = "tick(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;"
            + "Lnet/minecraft/class_2680;Lreborncore/common/blockentity/MachineBaseBlockEntity;)V",
            at = @At("TAIL"))
    private void industrialreborn$refill(class_1937 world, class_2338 pos, class_2680 state,
                                         MachineBaseBlockEntity blockEntity, CallbackInfo ci) {
        // A null world or a set field_9236 flag ends the hook at once, which keeps the refill to
        // the server tick that the class comment names.
        if (world == null || world.field_9236) {
            return;
        }

        // The cast goes through Object because the mixin class is not a subtype of
        // CanningMachineTile at compile time; at runtime this is the tile.
        CanningMachineTile tile = (CanningMachineTile) (Object) this;

        CanningRefill.tick(tile, world.method_8510(), new CanningRefill.Machine() {
            @Override public class_1263 inventory() { return tile.inventory; }

            @Override public long stored() { return tile.getStored(); }

            @Override public void use(long amount) { tile.useEnergy(amount); }

            @Override public void showProgress(int tick, int needed) {
                // Don't stomp the can recipe the crafter is running.
                if (tile.crafter.currentRecipe == null) {
                    tile.crafter.currentTickTime = tick;
                    tile.crafter.currentNeededTicks = needed;
                }
            }
        });
    }
}
