// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (class_2622): carries a block entity's update data.
package net.minecraft;

public record class_2622(class_2338 pos, class_2487 nbt) implements class_2596<class_2602> {
    public static class_2622 method_38585(class_2586 be) {
        return new class_2622(be.method_11016(), be.method_16887(class_7225.class_7874.INSTANCE));
    }
}
