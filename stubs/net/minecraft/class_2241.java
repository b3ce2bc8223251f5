// Stand-in for Minecraft's AbstractRailBlock (class_2241) with its shape property; also the plain rail.
package net.minecraft;

public class class_2241 extends class_2248 {
    public static final class_2754<class_2768> SHAPE = class_2754.method_11850("shape", class_2768.class);

    public class_2241(class_4970.class_2251 settings) { super(settings); }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(SHAPE); }

    public class_2769<class_2768> method_9474() { return SHAPE; }

    @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        // The shape is always two pixels high, whereas in the game ascending rails are half a
        // block high.
        return class_2248.method_9541(0, 0, 0, 16, 2, 16);
    }
}
