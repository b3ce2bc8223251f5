// Stand-in for Minecraft's TntEntity (class_1541): a primed TNT that explodes with power 4 when its fuse runs out.
package net.minecraft;

public class class_1541 extends class_1297 {
    public static final class_1299<class_1541> TYPE = class_2378.method_10230(class_7923.field_41177, class_2960.method_60656("tnt"),
            class_1299.class_1300.<class_1541>method_5903(class_1541::new, class_1311.field_17715).method_17687(0.98f, 0.98f).method_5905("tnt"));
    private int fuse = 80;

    public class_1541(class_1299<? extends class_1541> type, class_1937 world) { super(type, world); }

    public int method_6969() { return fuse; }
    public void method_6967(int fuse) { this.fuse = fuse; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (--fuse <= 0) {
            method_31472();
            if (!method_37908().field_9236) {
                // Explodes at the entity's feet here; Minecraft raises the centre by a sixteenth
                // of its height.
                method_37908().method_8437(this, method_23317(), method_23318(), method_23321(), 4, class_1937.class_7867.field_40891);
            }
        }
    }

    @Override protected void method_5693(class_2945.class_9222 builder) {}
    @Override protected void method_5749(class_2487 nbt) { fuse = nbt.method_10550("fuse"); }
    @Override protected void method_5652(class_2487 nbt) { nbt.method_10569("fuse", fuse); }
}
