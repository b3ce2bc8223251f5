// Stand-in for Minecraft's ComponentType (class_9331): a data component with its NBT and packet codecs.
package net.minecraft;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

public final class class_9331<T> {
    public final Codec<T> codec;
    public final class_9139<? super ByteBuf, T> packetCodec;

    private class_9331(Codec<T> codec, class_9139<? super ByteBuf, T> packetCodec) {
        this.codec = codec;
        this.packetCodec = packetCodec;
    }

    public static <T> class_9332<T> method_57873() { return new class_9332<>(); }

    @Override public String toString() { return "Component[" + class_7923.field_49658.method_10221(this) + "]"; }

    public static final class class_9332<T> {
        private Codec<T> codec;
        private class_9139<? super ByteBuf, T> packetCodec;

        public class_9332<T> method_57881(Codec<T> codec) { this.codec = codec; return this; }
        public class_9332<T> method_57882(class_9139<? super ByteBuf, T> packetCodec) { this.packetCodec = packetCodec; return this; }
        /**
         * When no packet codec is set, the game builds one from the codec, but here packetCodec
         * stays null.
         */
        public class_9331<T> method_57880() { return new class_9331<>(codec, packetCodec); }
    }
}
