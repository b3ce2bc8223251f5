// Stand-in for Minecraft's DirectionProperty (class_2753).
package net.minecraft;

import java.util.function.Predicate;

public class class_2753 extends class_2754<class_2350> {
    private class_2753(String name, Predicate<class_2350> filter) { super(name, filter(class_2350.class, filter)); }
    public static class_2753 method_11844(String name, Predicate<class_2350> filter) { return new class_2753(name, filter); }
}
