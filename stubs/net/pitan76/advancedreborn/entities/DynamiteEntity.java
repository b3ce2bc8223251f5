// Stand-in for Advanced Reborn's DynamiteEntity: a lit dynamite that flies until it hits a block, or is held when
// stopped, and explodes when its fuse runs out (industrial stronger).
package net.pitan76.advancedreborn.entities;

import net.minecraft.*;
import net.pitan76.advancedreborn.AdvancedRebornStandIn;

public class DynamiteEntity extends class_1297 {
    public static final float POWER = 2, INDUSTRIAL_POWER = 4;
    /** Held in place: no movement. */
    public boolean stopped;
    private boolean industrial;
    private int fuse = 80;

    public DynamiteEntity(class_1299<? extends DynamiteEntity> type, class_1937 world) { super(type, world); }

    public DynamiteEntity(class_1937 world, double x, double y, double z) {
        this(AdvancedRebornStandIn.DYNAMITE_ENTITY, world);
        method_5814(x, y, z);
    }

    public void setIndustrial(boolean industrial) { this.industrial = industrial; }
    public boolean isIndustrial() { return industrial; }
    public void setFuse(int fuse) { this.fuse = fuse; }
    public int getFuse() { return fuse; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!stopped) {
            class_243 v = method_5740() ? method_18798() : method_18798().method_1031(0, -0.04, 0);
            method_5784(v);
            // Sticks where it hits a block
            if (field_5976 || field_5992) stopped = true;
            method_18799(stopped ? class_243.field_1353 : v.method_1021(0.98));
        }
        if (--fuse <= 0) {
            method_31472();
            if (!method_37908().field_9236)
                method_37908().method_8437(this, method_23317(), method_23318(), method_23321(), industrial ? INDUSTRIAL_POWER : POWER, class_1937.class_7867.field_40891);
        }
    }

    @Override protected void method_5693(class_2945.class_9222 builder) {}

    @Override
    protected void method_5749(class_2487 nbt) {
        fuse = nbt.method_10550("Fuse");
        industrial = nbt.method_10577("Industrial");
        stopped = nbt.method_10577("Stopped");
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Fuse", fuse);
        nbt.method_10556("Industrial", industrial);
        nbt.method_10556("Stopped", stopped);
    }
}
