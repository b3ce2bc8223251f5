// Stand-in for Minecraft's SoundEvents (class_3417), the sounds the mod names.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_15144 = of("block.sand.place");
    public static final class_3414 field_28391 = of("item.dye.use");
    public static final class_3414 field_14718 = of("block.grass.place");
    public static final class_3414 field_15079 = of("entity.tnt.primed");
    public static final class_3414 field_15102 = of("block.fire.extinguish");
    public static final class_3414 field_15126 = of("item.bucket.fill");
    public static final class_3414 field_15152 = of("entity.generic.explode");
    /**
     * These events are unregistered, and these entries direct where the game's are registry
     * references.
     */
    public static final class_6880<class_3414> field_14862 = class_6880.method_40223(of("item.armor.equip_iron"));
    public static final class_6880<class_3414> field_14883 = class_6880.method_40223(of("item.armor.equip_generic"));

    private static class_3414 of(String id) { return class_3414.method_47908(class_2960.method_60656(id)); }

    private class_3417() {}
}
