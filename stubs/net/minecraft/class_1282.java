// Stand-in for Minecraft's DamageSource (class_1282).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public record class_1282(class_8110 type, @Nullable class_1297 source, @Nullable class_1297 attacker) {
    public boolean method_48789(class_6862<class_8110> tag) { return type.tags().contains(tag.id()); }
    @Nullable public class_1297 method_5529() { return attacker; }
}
