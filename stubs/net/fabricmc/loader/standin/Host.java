// Stand-in for the game launcher that Fabric Loader runs in: marks which mods are present, lets the
// stand-in mods register, reads fabric.mod.json from the class path and calls its main, then client
// entrypoints; then a server with a small stone floor and one player, and the client joined to it, which tick() runs.
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public final class Host {
    public static final List<String> OPTIONAL = List.of("advanced_reborn", "computercraft", "reactorsreborn");
    private static boolean started;

    public final MinecraftServer server;
    public final class_3218 world;
    public final class_3222 player;
    public final class_310 client;

    private Host() {
        server = new MinecraftServer();
        world = server.method_30002();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) world.method_8652(new class_2338(x, 64, z), class_2246.field_10340.method_9564(), 2);
        }
        player = server.join("Steve", 0.5, 65, 0.5);
        client = class_310.method_1551();
        client.field_1687 = new class_638(world.method_27983());
        client.field_1724 = new class_746(client.field_1687, player.method_7334());
        client.field_1724.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        client.field_1687.method_8649(client.field_1724);
    }

    /** Starts the mod once per run, with the optional mods named present, and joins a server and client. */
    public static synchronized Host start(String... optionalMods) {
        if (started) throw new IllegalStateException("The host starts once per run");
        started = true;
        Set<String> mods = new HashSet<>(Set.of("minecraft", "fabricloader", "fabric-api", "techreborn"));
        for (String m : optionalMods) {
            if (!OPTIONAL.contains(m)) throw new IllegalArgumentException("Unknown optional mod " + m);
            mods.add(m);
        }
        // Only the first fabric.mod.json on the class path is read and run, and the present mods
        // are the fixed list plus the chosen optional ones; Fabric Loader finds every mod's
        // metadata and runs the entrypoints of all of them.
        JsonObject mod = readModJson();
        mods.add(mod.get("id").getAsString());
        FabricLoader.getInstance().setLoaded(mods);
        techreborn.TechRebornStandIn.register();
        if (mods.contains("advanced_reborn")) net.pitan76.advancedreborn.AdvancedRebornStandIn.register();
        if (mods.contains("reactorsreborn")) dev.eml.reactorsreborn.ReactorsRebornStandIn.register();
        for (String side : List.of("main", "client")) {
            for (JsonElement e : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
                Object entry = instantiate(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
                if (entry instanceof ModInitializer m && side.equals("main")) m.onInitialize();
                if (entry instanceof ClientModInitializer c && side.equals("client")) c.onInitializeClient();
            }
        }
        return new Host();
    }

    private static JsonObject readModJson() {
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("No fabric.mod.json on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object instantiate(String name) {
        try {
            // Each entrypoint must name a class with a public no-argument constructor here;
            // Fabric's default language adapter also accepts Class::member references to methods
            // and static fields, which fail here as bad entrypoints.
            return Class.forName(name).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Bad entrypoint " + name, e);
        }
    }

    public class_746 clientPlayer() { return client.field_1724; }

    /** The client's copies of the server's entities: spawned with the same id, moved and given the tracked data. */
    private void track() {
        class_638 cw = client.field_1687;
        for (class_1297 e : world.entities()) {
            if (e instanceof class_1657) continue;
            class_1297 copy = cw.method_8469(e.method_5628());
            if (copy == null) {
                copy = e.method_5864().method_5883(cw);
                if (copy == null) continue;
                copy.method_5838(e.method_5628());
                cw.method_8649(copy);
            }
            copy.method_5814(e.method_23317(), e.method_23318(), e.method_23321());
            copy.method_18799(e.method_18798());
            copy.method_36456(e.method_36454());
            copy.method_36457(e.method_36455());
            copy.trackedData().copyFrom(e.trackedData());
        }
        for (class_1297 c : cw.entities()) {
            if (!(c instanceof class_1657) && world.method_8469(c.method_5628()) == null) c.method_31472();
        }
    }

    /** Game ticks: the server (its levels, then menu sync), entity tracking, then the client level and client. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Server and client run in lockstep on the calling thread, and track() copies entities
            // directly; the game runs them on separate threads linked by network packets.
            server.tick();
            client.field_1724.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
            track();
            client.field_1687.tick();
            client.tick();
        }
    }
}
