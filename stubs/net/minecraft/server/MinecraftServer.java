// Stand-in for Minecraft's MinecraftServer: its levels and players; each tick runs the levels, then keeps
// the players' open menus in step with their clients. The host ticks it.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

public class MinecraftServer {
    /** The running server, if any. */
    @Nullable public static MinecraftServer current;

    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final List<class_3222> players = new ArrayList<>();

    public MinecraftServer() {
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
        worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180));
        current = this;
    }

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public List<class_3222> players() { return List.copyOf(players); }

    @Nullable public class_3222 player(UUID id) {
        return players.stream().filter(p -> p.method_5667().equals(id)).findFirst().orElse(null);
    }

    /** A player joins the overworld at the given position. */
    public class_3222 join(String name, double x, double y, double z) {
        class_3222 p = new class_3222(this, method_30002(), new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        p.method_5814(x, y, z);
        method_30002().method_8649(p);
        players.add(p);
        return p;
    }

    /** The player's connection closes. */
    public void disconnect(class_3222 player) {
        players.remove(player);
        player.method_31472();
        class_1703.close(player);
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), this);
    }

    public void tick() {
        worlds.values().forEach(class_1937::tick);
        players.forEach(class_1703::tick);
    }
}
