// Stand-in for Minecraft's StatusEffects (class_1294).
package net.minecraft;

public final class class_1294 {
    /**
     * Direct holders here, not registry entries as in Minecraft.
     */
    public static final class_6880<class_1291> field_5899 = class_6880.method_40223(new class_1291());
    public static final class_6880<class_1291> field_5925 = class_6880.method_40223(new class_1291());

    private class_1294() {}
}
