// Stand-in for Minecraft's RailShape (class_2768).
package net.minecraft;

public enum class_2768 implements class_3542 {
    field_12665, field_12674, field_12667;

    /**
     * The game's rail shape has four ascending shapes, not one.
     */
    public boolean method_11897() { return this == field_12667; }
    @Override public String method_15434() { return name(); }
}
