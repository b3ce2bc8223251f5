// Stand-in for Fabric API's ClientPlayNetworking: sends by loopback to the in-process server, delivered to the
// server player of the local client.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    private static class_3222 serverPlayer() {
        class_746 local = class_310.method_1551().field_1724;
        return local == null || MinecraftServer.current == null ? null : MinecraftServer.current.player(local.method_5667());
    }

    public static boolean canSend(class_8710.class_9154<?> type) {
        return serverPlayer() != null && PayloadTypeRegistry.playC2S().codec(type) != null && ServerPlayNetworking.hasReceiver(type);
    }

    public static void send(class_8710 payload) {
        class_3222 player = serverPlayer();
        if (player == null) throw new IllegalStateException("Cannot send packets when not in game!");
        // Fabric API sends over the connection; here the server receiver runs at once, on the
        // calling client thread.
        ServerPlayNetworking.receive(player, payload);
    }
}
