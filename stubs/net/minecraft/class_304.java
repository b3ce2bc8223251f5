// Stand-in for Minecraft's KeyBinding (class_304): a named key in a category; a run presses it with method_23481.
package net.minecraft;

public class class_304 {
    private final String name, category;
    public final class_3675.class_307 type;
    public final int code;
    private boolean pressed;

    public class_304(String name, class_3675.class_307 type, int code, String category) {
        this.name = name;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    public String method_1431() { return name; }
    public String method_1423() { return category; }
    public boolean method_1434() { return pressed; }
    public void method_23481(boolean pressed) { this.pressed = pressed; }
}
