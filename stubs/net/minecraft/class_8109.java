// Stand-in for Minecraft's DamageSources (class_8109).
package net.minecraft;

import java.util.Set;

public final class class_8109 {
    public static final class_8109 INSTANCE = new class_8109();
    /**
     * Vanilla also tags fall and generic damage as bypasses_armor. Here fall has only is_fall and
     * generic has no tags.
     */
    private static final class_8110 FALL = new class_8110("fall", Set.of(class_8103.field_42250.id()));
    private static final class_8110 GENERIC = new class_8110("generic", Set.of());
    private static final class_8110 MAGIC = new class_8110("magic", Set.of(class_8103.field_42241.id()));
    private static final class_8110 PROJECTILE = new class_8110("mob_projectile", Set.of());
    private static final class_8110 EXPLOSION = new class_8110("explosion", Set.of());

    public class_1282 method_48827() { return new class_1282(FALL, null, null); }
    public class_1282 method_48831() { return new class_1282(GENERIC, null, null); }
    public class_1282 method_48830() { return new class_1282(MAGIC, null, null); }
    public class_1282 method_48815(class_1297 projectile, class_1309 attacker) { return new class_1282(PROJECTILE, projectile, attacker); }
    public class_1282 method_48838(class_1927 explosion) { return new class_1282(EXPLOSION, explosion.method_8347(), explosion.method_8347()); }

    private class_8109() {}
}
