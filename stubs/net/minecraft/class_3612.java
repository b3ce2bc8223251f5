// Stand-in for Minecraft's Fluids (class_3612).
package net.minecraft;

public final class class_3612 {
    public static final class_3611 field_15906 = reg("empty");
    public static final class_3611 field_15910 = reg("water");

    private static class_3611 reg(String id) { return class_2378.method_10230(class_7923.field_41173, class_2960.method_60656(id), new class_3611()); }

    private class_3612() {}
}
