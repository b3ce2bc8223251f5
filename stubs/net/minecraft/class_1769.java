// Stand-in for Minecraft's DyeItem (class_1769).
package net.minecraft;

/**
 * Unlike Minecraft's DyeItem, this cannot dye sheep.
 */
public class class_1769 extends class_1792 {
    private final class_1767 color;

    public class_1769(class_1767 color, class_1792.class_1793 settings) {
        super(settings);
        this.color = color;
    }

    public class_1767 method_7802() { return color; }
}
