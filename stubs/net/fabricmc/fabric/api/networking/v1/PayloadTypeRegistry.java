// Stand-in for Fabric API's PayloadTypeRegistry: the packet codec of each payload id, per direction.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.*;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry(), S2C = new PayloadTypeRegistry();
    private final Map<class_2960, class_9139<? super ByteBuf, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playC2S() { return C2S; }

    public static PayloadTypeRegistry playS2C() { return S2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super ByteBuf, T> codec) {
        if (codecs.putIfAbsent(id.comp_2242(), codec) != null) throw new IllegalArgumentException("Payload " + id.comp_2242() + " already registered");
    }

    /**
     * Not in Fabric API's public interface; unregistered ids give null here.
     */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> class_9139<? super ByteBuf, T> codec(class_8710.class_9154<T> id) {
        return (class_9139<? super ByteBuf, T>) codecs.get(id.comp_2242());
    }
}
