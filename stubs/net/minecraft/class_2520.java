// Stand-in for Minecraft's NbtElement (class_2520); the value kinds are records beside it.
package net.minecraft;

public interface class_2520 {
}
