/*
 * Carries the client's held-key bit set to the server and keeps Keys' per-player table in step.
 * init registers the client-to-server payload type with its codec first and then the receiver that
 * stores incoming bits. A disconnect hook drops the player's entry. init must run before any
 * KeyState packet can be decoded.
 */
package dev.eml.industrialreborn.net;

import dev.eml.industrialreborn.IndustrialReborn;

import io.netty.buffer.ByteBuf;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class IRNetwork {

    /**
     * A single int of key flags, one bit per constant in Keys.
     */
    public record KeyState(int bits) implements class_8710 {
        public static final class_8710.class_9154<KeyState> TYPE =
                new class_8710.class_9154<>(IndustrialReborn.id("keys"));

        /**
         * Encodes the record as just its int through the class_9135 codec, mapped to and from
         * bits.
         */
        public static final class_9139<ByteBuf, KeyState> CODEC = class_9135.field_48550
                .method_56432(KeyState::new, KeyState::bits);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    private IRNetwork() {
    }

    public static void init() {
        PayloadTypeRegistry.playC2S().register(KeyState.TYPE, KeyState.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(KeyState.TYPE,
                (payload, context) -> Keys.set(context.player().method_5667(), payload.bits() & 0b1111));

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                Keys.remove(handler.method_32311().method_5667()));
    }
}
