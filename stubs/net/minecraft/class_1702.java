// Stand-in for Minecraft's HungerManager (class_1702).
package net.minecraft;

public class class_1702 {
    private int food = 20;
    private float saturation = 5;

    public boolean method_7587() { return food < 20; }
    public void method_7585(int food, float saturation) {
        this.food = Math.min(20, this.food + food);
        this.saturation = Math.min(this.food, this.saturation + food * saturation * 2);
    }
    public int method_7586() { return food; }
    public void method_7580(int food) { this.food = food; }
}
