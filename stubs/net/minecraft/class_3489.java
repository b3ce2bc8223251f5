// Stand-in for Minecraft's ItemTags (class_3489), the tags the mod reads.
package net.minecraft;

public final class class_3489 {
    public static final class_6862<class_1792> field_15532 = class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("sand"));

    private class_3489() {}
}
