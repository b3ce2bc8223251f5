// Stand-in for Fabric Transfer API's FluidVariant: a fluid (amounts are counted in droplets, 81,000 a bucket).
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.minecraft.class_3611;
import net.minecraft.class_3612;

public record FluidVariant(class_3611 getFluid) {
    public static FluidVariant blank() { return new FluidVariant(class_3612.field_15906); }

    public static FluidVariant of(class_3611 fluid) { return new FluidVariant(fluid == null ? class_3612.field_15906 : fluid); }

    public boolean isBlank() { return getFluid == class_3612.field_15906; }
}
