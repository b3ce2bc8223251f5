// Stand-in for Minecraft's PlayerAbilities (class_1656); field_7476 (may build) is off in adventure mode.
package net.minecraft;

public class class_1656 {
    public boolean field_7477, field_7478, field_7479, field_7480;
    public boolean field_7476 = true;
}
