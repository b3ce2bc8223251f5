// Stand-in for Minecraft's GlobalPos (class_4208): a dimension and a position, with its NBT and packet codecs.
package net.minecraft;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

public record class_4208(class_5321<class_1937> comp_2207, class_2338 comp_2208) {
    /**
     * Unlike the game's codec, which works with any DynamicOps, this one only writes and reads an
     * NBT compound and casts its input to one.
     */
    public static final Codec<class_4208> field_25066 = Codec.of(g -> {
        class_2487 tag = new class_2487();
        tag.method_10582("dimension", g.comp_2207().method_29177().toString());
        tag.method_10566("pos", new class_2495(new int[]{g.comp_2208().method_10263(), g.comp_2208().method_10264(), g.comp_2208().method_10260()}));
        return tag;
    }, t -> {
        int[] p = ((class_2495) ((class_2487) t).method_10580("pos")).value();
        return new class_4208(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(((class_2487) t).method_10558("dimension"))),
                new class_2338(p[0], p[1], p[2]));
    });
    public static final class_9139<ByteBuf, class_4208> field_48451 = class_9139.method_56437((buf, g) -> {
        class_9135.field_48554.encode(buf, g.comp_2207().method_29177().toString());
        class_2338.field_48404.encode(buf, g.comp_2208());
    }, buf -> new class_4208(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(class_9135.field_48554.decode(buf))),
            class_2338.field_48404.decode(buf)));

    public static class_4208 method_19443(class_5321<class_1937> dimension, class_2338 pos) { return new class_4208(dimension, pos); }
}
