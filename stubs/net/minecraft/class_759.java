// Stand-in for Minecraft's HeldItemRenderer (class_759): the first-person hands' equip progress.
package net.minecraft;

public class class_759 {
    /** Equip progress of the main and the off hand; 1 is fully raised. */
    public float field_4043 = 1.0F, field_4052 = 1.0F;

    /** Starts the hand's re-equip dip. */
    public void method_3215(class_1268 hand) {
        if (hand == class_1268.field_5808) field_4043 = 0.0F;
        else field_4052 = 0.0F;
    }
}
