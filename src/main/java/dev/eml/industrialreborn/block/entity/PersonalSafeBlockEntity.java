/*
 * A 54-slot inventory that sits on top of the ownership base. Every slot change marks the block
 * entity for saving. The menu is a SafeMenu bound directly to the inventory. The contents are
 * saved and loaded as a fixed-length list alongside the owner fields.
 */
package dev.eml.industrialreborn.block.entity;

import dev.eml.industrialreborn.menu.SafeMenu;
import dev.eml.industrialreborn.registry.IRBlockEntities;

import net.minecraft.class_1262;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/** Owner-locked 54-slot storage. */
public class PersonalSafeBlockEntity extends OwnedBlockEntity implements class_3908 {
    public static final int SIZE = 54;

    /**
     * Forwarding method_5431 to the block entity makes every slot change reach the chunk save.
     */
    public final class_1277 items = new class_1277(SIZE) {
        @Override public void method_5431() { super.method_5431(); PersonalSafeBlockEntity.this.method_5431(); }
        // A menu stays usable only while this exact block entity is still at the position and the
        // player is within 8 blocks of the block centre, since 64 is the squared distance.
        @Override public boolean method_5443(class_1657 player) {
            return field_11863 != null
                    && field_11863.method_8321(field_11867) == PersonalSafeBlockEntity.this
                    && player.method_5707(field_11867.method_46558()) <= 64.0;
        }
    };

    public PersonalSafeBlockEntity(class_2338 pos, class_2680 state) {
        super(IRBlockEntities.PERSONAL_SAFE, pos, state);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.industrialreborn.personal_safe");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int id, class_1661 inv, class_1657 player) {
        return new SafeMenu(id, inv, items);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 r) {
        super.method_11007(tag, r);
        // Copies the slots into a list of SIZE empty stacks so the shared helper can write them in
        // one call.
        class_2371<class_1799> list = class_2371.method_10213(SIZE, class_1799.field_8037);
        for (int i = 0; i < SIZE; i++) list.set(i, items.method_5438(i));
        class_1262.method_5426(tag, list, r);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 r) {
        super.method_11014(tag, r);
        // Loading into a fresh all-empty list means slots absent from the tag end up empty rather
        // than keeping old contents.
        class_2371<class_1799> list = class_2371.method_10213(SIZE, class_1799.field_8037);
        class_1262.method_5429(tag, list, r);
        for (int i = 0; i < SIZE; i++) items.method_5447(i, list.get(i));
    }
}
