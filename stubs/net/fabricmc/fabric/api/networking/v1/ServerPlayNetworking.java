// Stand-in for Fabric API's ServerPlayNetworking: server receivers of client payloads, keyed by payload id.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.*;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    public static boolean hasReceiver(class_8710.class_9154<?> type) { return RECEIVERS.containsKey(type.comp_2242()); }

    /** Server end of a loopback send: the payload is encoded and decoded by its C2S codec, then received. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, T payload) {
        class_8710.class_9154<T> type = (class_8710.class_9154<T>) payload.method_56479();
        class_9139<? super ByteBuf, T> codec = PayloadTypeRegistry.playC2S().codec(type);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(type.comp_2242());
        if (codec == null || handler == null) throw new IllegalStateException("No C2S codec or receiver for " + type.comp_2242());
        ByteBuf buf = Unpooled.buffer();
        codec.encode(buf, payload);
        T decoded = codec.decode(buf);
        if (buf.isReadable()) throw new IllegalStateException("Payload " + type.comp_2242() + " left bytes unread");
        // Fabric API's handler context also offers the server and a response sender, and handlers
        // run on the server thread; here only the player is given, on the caller's thread.
        handler.receive(decoded, () -> player);
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_3222 player();
    }
}
