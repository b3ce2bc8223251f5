// Stand-in for Minecraft's ItemEntity (class_1542): a dropped stack lying in the level.
package net.minecraft;

public class class_1542 extends class_1297 {
    public static final class_1299<class_1542> TYPE = class_2378.method_10230(class_7923.field_41177, class_2960.method_60656("item"),
            class_1299.class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25f, 0.25f).method_5905("item"));
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    /**
     * Starts motionless here; Minecraft's constructor gives the dropped item a small random
     * velocity.
     */
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(TYPE, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }
    @Override protected void method_5693(class_2945.class_9222 builder) {}
    @Override protected void method_5749(class_2487 nbt) { stack = class_1799.method_57359(method_56673(), nbt.method_10562("Item")); }
    @Override protected void method_5652(class_2487 nbt) { if (!stack.method_7960()) nbt.method_10566("Item", stack.method_57358(method_56673())); }
}
