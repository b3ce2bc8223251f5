// Stand-in for Minecraft's ItemActionResult (class_9062), the result of using an item on a block.
package net.minecraft;

public enum class_9062 {
    field_47728, field_47729, field_47731, field_47732, field_47733;

    public static class_9062 method_55644(boolean client) { return client ? field_47728 : field_47729; }

    public boolean method_55643() { return this == field_47728 || this == field_47729; }
}
