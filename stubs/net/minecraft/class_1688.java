// Stand-in for Minecraft's AbstractMinecartEntity (class_1688): a cart that rolls with plain drag and breaks
// into its item once hit hard enough.
package net.minecraft;

public abstract class class_1688 extends class_1297 {
    private float wobble;

    protected class_1688(class_1299<?> type, class_1937 world) { super(type, world); }

    public abstract class_1689 method_7518();
    public class_2680 method_7517() { return class_2246.field_10124.method_9564(); }
    public int method_7526() { return 6; }
    protected abstract class_1792 method_7557();
    public class_1799 method_31480() { return new class_1799(method_7557()); }
    @Override public boolean method_5863() { return !method_31481(); }
    @Override protected void method_5693(class_2945.class_9222 builder) {}
    @Override protected void method_5749(class_2487 nbt) {}
    @Override protected void method_5652(class_2487 nbt) {}

    /** Breaks the cart: it is killed and drops its item when entity drops are on. */
    public void method_7516(class_1282 source) {
        method_5768();
        if (method_37908().method_8450().method_8355(class_1928.field_19393)) method_5775(new class_1799(method_7557()));
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_31481()) return false;
        wobble += amount * 10;
        if (wobble > 40) method_7516(source);
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 v = method_18798();
        if (!noGravity) v = v.method_1031(0, -0.04, 0);
        method_5784(v);
        method_18799(method_18798().method_1021(0.95));
    }

    /** AbstractMinecartEntity.Type. */
    public enum class_1689 { field_7674, field_7678 }
}
