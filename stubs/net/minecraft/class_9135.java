// Stand-in for Minecraft's PacketCodecs (class_9135).
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

public final class class_9135 {
    public static final class_9139<ByteBuf, Boolean> field_48547 =
            class_9139.method_56437((buf, b) -> buf.writeBoolean(b), ByteBuf::readBoolean);
    /** Variable-length int, 7 bits a byte. */
    public static final class_9139<ByteBuf, Integer> field_48550 = class_9139.method_56437((buf, v) -> {
        int i = v;
        while ((i & ~0x7F) != 0) {
            buf.writeByte(i & 0x7F | 0x80);
            i >>>= 7;
        }
        buf.writeByte(i);
    }, buf -> {
        int v = 0, shift = 0;
        byte b;
        // The game's reader fails once a value runs past five bytes, but this one keeps reading
        // while the high bit is set.
        do {
            b = buf.readByte();
            v |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return v;
    });
    /**
     * Unlike the game's string codec, no maximum length is checked when writing or reading.
     */
    public static final class_9139<ByteBuf, String> field_48554 = class_9139.method_56437((buf, s) -> {
        byte[] bytes = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        field_48550.encode(buf, bytes.length);
        buf.writeBytes(bytes);
    }, buf -> {
        byte[] bytes = new byte[field_48550.decode(buf)];
        buf.readBytes(bytes);
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    });

    public static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return codec -> class_9139.method_56437((buf, list) -> {
            field_48550.encode(buf, list.size());
            list.forEach(v -> codec.encode(buf, v));
        }, buf -> {
            int n = field_48550.decode(buf);
            List<V> out = new ArrayList<>(n);
            for (int i = 0; i < n; i++) out.add(codec.decode(buf));
            return out;
        });
    }

    private class_9135() {}
}
