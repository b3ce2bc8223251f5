// Stand-in for Minecraft's TntBlock (class_2530): primes into a TNT entity, also when caught in an explosion.
package net.minecraft;

/**
 * Unlike the game's TNT, nothing here primes it from redstone, fire or flint and steel.
 */
public class class_2530 extends class_2248 {
    public class_2530(class_4970.class_2251 settings) { super(settings); }

    public static void method_10738(class_1937 world, class_2338 pos) {
        if (world.field_9236) return;
        world.method_8649(prime(world, pos, 80));
        world.method_8396(null, pos, class_3417.field_15079, class_3419.field_15245, 1, 1);
    }

    private static class_1541 prime(class_1937 world, class_2338 pos, int fuse) {
        class_1541 tnt = new class_1541(class_1541.TYPE, world);
        tnt.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        tnt.method_6967(fuse);
        return tnt;
    }

    @Override
    public void method_9586(class_1937 world, class_2338 pos, class_1927 explosion) {
        if (!world.field_9236) world.method_8649(prime(world, pos, world.field_9229.method_43048(20) + 10));
    }

    @Override public boolean method_9533(class_1927 explosion) { return false; }
}
