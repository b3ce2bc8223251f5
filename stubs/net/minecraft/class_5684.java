// Stand-in for Minecraft's TooltipComponent (class_5684): a part of a tooltip with its own size and drawing.
package net.minecraft;

public interface class_5684 {
    int method_32661();
    int method_32664(class_327 font);
    default void method_32666(class_327 font, int x, int y, class_332 ctx) {}
}
