// Stand-in for Minecraft's NbtByte (class_2481).
package net.minecraft;

public record class_2481(byte value) implements class_2520 {
}
