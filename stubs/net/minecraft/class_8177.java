// Stand-in for Minecraft's BlockSetType (class_8177): whether doors of the set open by hand.
package net.minecraft;

public record class_8177(String name, boolean canOpenByHand) {
    public static final class_8177 field_42819 = new class_8177("iron", false);
    public static final class_8177 field_42823 = new class_8177("oak", true);
}
