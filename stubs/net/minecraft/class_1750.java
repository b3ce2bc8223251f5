// Stand-in for Minecraft's ItemPlacementContext (class_1750): where a block would go for a use on a face.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placePos;
    private final boolean replacing;

    public class_1750(class_1838 ctx) {
        super(ctx.method_8045(), ctx.method_8036(), ctx.method_20287(), ctx.method_8041(), ctx.method_30344());
        class_2338 clicked = ctx.method_8037();
        replacing = ctx.method_8045().method_8320(clicked).method_45474();
        placePos = replacing ? clicked : clicked.method_10093(ctx.method_8038());
    }

    @Override public class_2338 method_8037() { return placePos; }
    public boolean method_7716() { return method_8045().method_8320(placePos).method_45474(); }
}
