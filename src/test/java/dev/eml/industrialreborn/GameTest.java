package dev.eml.industrialreborn;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.standin.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Starts the mod once per test class (each runs in its own JVM) in the stand-in host, with its config in a fresh
 * directory, and drives it as a player would: holding, using on a block face or in the air, and ticking.
 */
public abstract class GameTest {
    protected static Host host;
    protected static class_3218 world;
    protected static class_3222 player;
    protected static Path configDir;

    protected static void start(String... optionalMods) {
        try {
            configDir = Files.createTempDirectory("industrialreborn-config");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("fabric.configDir", configDir.toString());
        host = Host.start(optionalMods);
        world = host.world;
        player = host.player;
    }

    protected static class_1799 hold(class_1935 item, int count) {
        class_1799 stack = new class_1799(item, count);
        player.method_6122(class_1268.field_5808, stack);
        return stack;
    }

    protected static class_1799 hold(class_1799 stack) {
        player.method_6122(class_1268.field_5808, stack);
        return stack;
    }

    protected static class_1269 useOn(class_2338 pos, class_2350 side) {
        return player.field_13974.useOn(pos, side, class_1268.field_5808);
    }

    protected static class_1269 useInAir() {
        return player.field_13974.useInAir(class_1268.field_5808);
    }

    protected static void set(class_2338 pos, class_2248 block) {
        world.method_8652(pos, block.method_9564(), 3);
    }

    protected static class_2680 at(class_2338 pos) {
        return world.method_8320(pos);
    }

    protected static void tick(int ticks) {
        host.tick(ticks);
    }
}
