// Stand-in for Minecraft's ItemScatterer (class_1264): drops an inventory's stacks into the level.
package net.minecraft;

public final class class_1264 {
    public static void method_5452(class_1937 world, class_1297 entity, class_1263 inv) {
        spawn(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), inv);
    }

    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inv) {
        spawn(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, inv);
    }

    private static void spawn(class_1937 world, double x, double y, double z, class_1263 inv) {
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            // One copy per slot, inventory kept; Minecraft splits stacks out into random,
            // scattered pieces.
            if (!s.method_7960()) world.method_8649(new class_1542(world, x, y, z, s.method_7972()));
        }
    }

    private class_1264() {}
}
