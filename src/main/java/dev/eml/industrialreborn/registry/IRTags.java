/*
 * Declares tag keys that items and blocks are tested against. A key only names a tag by registry
 * and id, so creating one registers nothing and the tag's contents come from tag data.
 * NUKE_SHIELDING uses the reactorsreborn namespace rather than the mod's own id.
 */
package dev.eml.industrialreborn.registry;

import dev.eml.industrialreborn.IndustrialReborn;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/** Item and block tags the mod reads. */
public final class IRTags {

    /**
     * Item tag with the mod's metal_boots id; like the others, it simply matches nothing if no
     * data fills it.
     */
    public static final class_6862<class_1792> METAL_BOOTS =
            class_6862.method_40092(class_7924.field_41197, IndustrialReborn.id("metal_boots"));

    /** Items that toolboxes may store. */
    public static final class_6862<class_1792> TOOLBOX_EXTRA =
            class_6862.method_40092(class_7924.field_41197, IndustrialReborn.id("toolbox_storable"));

    /** Blocks that mining lasers cannot break. */
    public static final class_6862<class_2248> LASER_PROOF =
            class_6862.method_40092(class_7924.field_41254, IndustrialReborn.id("laser_proof"));

    /** Shielding block tag from the reactorsreborn namespace. */
    public static final class_6862<class_2248> NUKE_SHIELDING =
            class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("reactorsreborn", "nuke_shielding"));

    /**
     * No instances; the class only holds constants.
     */
    private IRTags() {
    }
}
