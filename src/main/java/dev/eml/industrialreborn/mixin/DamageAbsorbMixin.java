/*
 * Changes the float damage argument at the head of class_1309's method_6132 before the method uses
 * it, sending it through ArmorEvents.absorb for players in a non-client world.
 */
package dev.eml.industrialreborn.mixin;

import dev.eml.industrialreborn.armor.ArmorEvents;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Lets a server-side player's armour absorb part of the incoming damage. */
@Mixin(class_1309.class)
public abstract class DamageAbsorbMixin {

    @ModifyVariable(
            method = "method_6132",
            at = @At("HEAD"),
            argsOnly = true
    )
    private float industrialreborn$quantum(float amount, class_1282 source) {
        // Any other entity, and any player in a world with field_9236 set, keeps the amount
        // unchanged.
        if ((Object) this instanceof class_1657 player && !player.method_37908().field_9236) {
            return ArmorEvents.absorb(player, source, amount);
        }
        return amount;
    }
}
