/*
 * Exercises the mining laser inside the shared game-test world. Each test builds a laser stack
 * with laser(), fires it with useInAir or useOn, and advances the world with tick. It then checks
 * the blocks along the row(z) line, the energy left on the stack, dropped items, and the player's
 * last action-bar message. The world, player and config are shared across tests, so config flags
 * and key overrides are set back within the test that changed them.
 */
package dev.eml.industrialreborn;

import static org.junit.jupiter.api.Assertions.*;

import dev.eml.industrialreborn.client.LaserRenderer;
import dev.eml.industrialreborn.entity.MiningLaserEntity;
import dev.eml.industrialreborn.item.MiningLaserItem;
import dev.eml.industrialreborn.net.Keys;
import dev.eml.industrialreborn.registry.IRComponents;
import dev.eml.industrialreborn.registry.IRItems;

import java.util.ArrayList;
import java.util.DoubleSummaryStatistics;
import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LaserTest extends GameTest {
    static final MiningLaserItem LASER = (MiningLaserItem) IRItems.MINING_LASER;

    @BeforeAll
    static void boot() { start("reactorsreborn"); }

    /**
     * Puts the laser in the player's hand through hold, then writes the mode and energy onto that
     * same stack. Energy assertions read the returned stack, so they see what the item actually
     * spent.
     */
    static class_1799 laser(int mode, long energy) {
        class_1799 s = hold(LASER, 1);
        s.method_57379(IRComponents.LASER_MODE, mode);
        LASER.setStoredEnergy(s, energy);
        return s;
    }

    /**
     * Targets lie in one line along z at fixed x and y, so a beam's reach can be measured by which
     * of these positions are empty.
     */
    static class_2338 row(int z) { return new class_2338(0, 66, z); }

    /**
     * Reads the newest action-bar message. It throws if nothing has been shown yet.
     */
    static String said() { return player.actionBar.get(player.actionBar.size() - 1).getString(); }

    /**
     * Both counts and clears: every item entity in the 60×100×60 box around the origin is
     * discarded and its stack count summed. A call therefore measures only drops since the
     * previous call, which is why tests call it once beforehand to throw away leftovers.
     */
    static int drops() {
        List<class_1542> items = world.method_8390(class_1542.class, new class_238(-30, 0, -30, 30, 100, 30), e -> true);
        items.forEach(class_1297::method_31472);
        return items.stream().mapToInt(e -> e.method_6983().method_7947()).sum();
    }

    @Test
    void modeKeyCyclesModes() {
        // With the mode key held, each use cycles the mode instead of firing. Seven presses
        // starting from mode 0 walk through the six other modes and back to 0, so the final mode
        // and the energy match the start.
        class_1799 s = laser(0, 200_000);
        Keys.testOverride = Keys.MODE;
        // One tick lets the overridden key state reach the server before the first use.
        tick(1);
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            useInAir();
            seen.add(said());
        }
        // Cleared so later uses in other tests fire rather than cycle.
        Keys.testOverride = 0;
        tick(1);
        // List position follows mode numbers 1 to 6 and then 0; the other tests rely on this, for
        // example mode 1 is Low Focus and mode 6 is Explosive.
        assertEquals(List.of("Low Focus", "Long Range", "Horizontal", "Super Heat", "Scatter", "Explosive", "Mining").stream()
                .map(m -> "Laser mode: " + m).toList(), seen);
        assertEquals(0, MiningLaserItem.mode(s));
        assertEquals(200_000, LASER.getStoredEnergy(s));
    }

    @Test
    void beamsBorePayDropAndHurt() {
        // Nine target blocks at z 1..9. The first shot breaks z 1..7 and stops with z 8 intact, so
        // exactly 7 items drop. One mining shot costs 1250.
        for (int z = 1; z <= 9; z++) set(row(z), class_2246.field_10340);
        drops();
        class_1799 s = laser(0, 200_000);
        useInAir();
        tick(30);
        assertEquals(200_000 - 1250, LASER.getStoredEnergy(s));
        assertTrue(at(row(7)).method_26215());
        assertTrue(at(row(8)).method_27852(class_2246.field_10340));
        assertEquals(7, drops());

        set(row(2), class_2246.field_10340);
        set(row(3), class_2246.field_10340);
        // Mode 1 breaks only the nearest block: z 2 goes and z 3 stays.
        laser(1, 200_000);
        useInAir();
        tick(30);
        assertTrue(at(row(2)).method_26215());
        assertFalse(at(row(3)).method_26215());

        // 1000 is below the 1250 a shot costs, so the use is refused, nothing is mined and no
        // energy is taken.
        s = laser(0, 1000);
        assertEquals(class_1269.field_5814, useInAir());
        tick(30);
        assertFalse(at(row(3)).method_26215());
        assertEquals(1000, LASER.getStoredEnergy(s));

        // With this player ability flag set and laser drops turned off, a laser holding 0 energy
        // still fires and reaches z 9. It spends nothing and leaves no items. Both settings are
        // restored before the asserts so a failure cannot leak them.
        player.method_31549().field_7477 = true;
        IRConfig.set(IRConfig.LASER_DROPS, false);
        drops();
        s = laser(0, 0);
        useInAir();
        tick(30);
        player.method_31549().field_7477 = false;
        IRConfig.set(IRConfig.LASER_DROPS, true);
        assertTrue(at(row(9)).method_26215());
        assertEquals(0, LASER.getStoredEnergy(s));
        assertEquals(0, drops());

        set(new class_2338(0, 64, 4), class_2246.field_10340);
        class_3222 alex = host.server.join("Alex", 0.5, 65, 4.5);
        laser(0, 200_000);
        useInAir();
        tick(30);
        host.server.disconnect(alex);
        // The joined player object keeps its state after disconnecting, so the beam's hit can be
        // checked here: health ends at 17.
        assertEquals(17f, alex.method_6032());
        assertTrue(alex.method_5809());
    }

    @Test
    void superHeatScatterExplosive() {
        set(row(3), class_2246.field_10102);
        // Mode 4 turns the block in its path into a different block rather than breaking it.
        laser(4, 200_000);
        useInAir();
        tick(30);
        assertTrue(at(row(3)).method_27852(class_2246.field_10033));
        set(row(3), class_2246.field_10124);

        class_1799 s = laser(5, 200_000);
        useInAir();
        // One Scatter use spawns 25 beam entities at once and costs 10,000 (200,000 → 190,000).
        // The 60 ticks let them finish before the next shot.
        assertEquals(25, world.entities().stream().filter(e -> e instanceof MiningLaserEntity).count());
        assertEquals(190_000, LASER.getStoredEnergy(s));
        tick(60);

        // This block sits beside the beam line, so it can only be cleared by the explosion, not by
        // the beam itself.
        class_2338 side = row(12).method_10069(1, 0, 0);
        set(row(12), class_2246.field_10340);
        set(side, class_2246.field_10340);
        s = laser(6, 200_000);
        // Explosive mode is refused while the reactorsreborn "dangers.enabled" setting is off: it
        // shows a message and takes no energy. The setting is switched on only around one shot and
        // then turned off again.
        assertEquals(class_1269.field_5814, useInAir());
        assertEquals("Explosive mode is disabled", said());
        assertEquals(200_000, LASER.getStoredEnergy(s));
        dev.eml.reactorsreborn.Config.set("dangers.enabled", true);
        useInAir();
        tick(30);
        dev.eml.reactorsreborn.Config.set("dangers.enabled", false);
        assertTrue(at(side).method_26215());
    }

    @Test
    void horizontalFiresThroughEyeLevelBlock() {
        // In Horizontal mode, neither the air use nor aiming at the top face of a block below eye
        // level spends energy. The second use is rejected as too steep.
        class_1799 s = laser(3, 200_000);
        useInAir();
        assertEquals(class_1269.field_5814, useOn(new class_2338(0, 64, 2), class_2350.field_11036));
        assertEquals("Too steep for horizontal mode", said());
        assertEquals(200_000, LASER.getStoredEnergy(s));
        set(row(3), class_2246.field_10340);
        // Aiming at a block face at beam height fires; this shot costs 3000 (200,000 → 197,000).
        useOn(row(3), class_2350.field_11043);
        tick(30);
        assertTrue(at(row(3)).method_26215());
        assertEquals(197_000, LASER.getStoredEnergy(s));
    }

    @Test
    void rendererWritesBeamQuads() {
        laser(0, 200_000);
        useInAir();
        // One tick lets the beam entity appear in the client world, which is where the renderer
        // reads it from.
        tick(1);
        MiningLaserEntity beam = (MiningLaserEntity) host.client.field_1687.entities().stream()
                .filter(e -> e instanceof MiningLaserEntity).findFirst().orElseThrow();
        class_4597.Recording rec = new class_4597.Recording();
        // Renders one frame into a recording consumer. The vertices are stored at this point, so
        // the ticks that follow do not change what is asserted.
        new LaserRenderer(new class_5617.class_5618()).method_3936(beam, 0, 1, new class_4587(), rec, 0);
        tick(30);
        class_4597.Buffer buf = rec.getBuffer(class_1921.method_23578(IndustrialReborn.id("textures/entity/laser.png")));
        assertEquals(1, rec.buffers.size());
        // 24 vertices form six quads of four, i.e. one box. Every vertex uses packed light
        // 0xF000F0 and colour -1.
        assertEquals(24, buf.vertices.size());
        assertTrue(buf.vertices.stream().allMatch(v -> v.light == 0xF000F0 && v.color == -1));
        DoubleSummaryStatistics x = buf.vertices.stream().mapToDouble(v -> v.x).summaryStatistics();
        DoubleSummaryStatistics z = buf.vertices.stream().mapToDouble(v -> v.z).summaryStatistics();
        // The box spans 0.9 along z but less than 0.4 along x, so the beam is long along its
        // direction of travel and thin across it.
        assertEquals(0.9, z.getMax() - z.getMin(), 1e-4);
        assertTrue(x.getMax() - x.getMin() < 0.4);
    }
}
