// Stand-in for Minecraft's Fluid (class_3611).
package net.minecraft;

public class class_3611 {
    @Override public String toString() { return "Fluid{" + class_7923.field_41173.method_10221(this) + "}"; }
}
