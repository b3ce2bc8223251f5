/*
 * Drives the mod's blocks through the shared test host: iron scaffolds, the Magnetizer with
 * charged fences, the rubber sheet, construction foam, and the energy loader and unloader working
 * on energy carts. Each test places blocks with set or by using a held item through useOn,
 * advances the world with tick, and then reads block properties back through at, strength and
 * charge. Every test shares one world and player, started once in boot, so tests use separate
 * coordinates. reset runs before each test and is also called inside tests to bring the player
 * back to the same start between steps.
 */
package dev.eml.industrialreborn;

import static org.junit.jupiter.api.Assertions.*;

import dev.eml.industrialreborn.block.EnergyLoaderBlock;
import dev.eml.industrialreborn.block.FoamWallBlock;
import dev.eml.industrialreborn.block.IronScaffoldBlock;
import dev.eml.industrialreborn.block.PoleFenceBlock;
import dev.eml.industrialreborn.block.entity.EnergyLoaderBlockEntity;
import dev.eml.industrialreborn.entity.EnergyCart;
import dev.eml.industrialreborn.item.EnergyCartItem;
import dev.eml.industrialreborn.registry.IRBlocks;
import dev.eml.industrialreborn.registry.IRItems;
import dev.eml.industrialreborn.registry.IRSounds;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import team.reborn.energy.api.EnergyStorage;
import techreborn.TechRebornStandIn;
import techreborn.blockentity.StorageBlockEntity;

class BlocksTest extends GameTest {
    /**
     * Shorthands for the two faces the tests pass to useOn most often.
     */
    static final class_2350 UP = class_2350.field_11036, EAST = class_2350.field_11034;

    @BeforeAll
    static void boot() { start(); }

    /**
     * Restores what the tests change on the player: place (0.5, 65, 0.5), motion, the value 20
     * that the rubber-sheet test reads back as health, the sneak flag, field_6250, field_6017 and
     * an empty main hand.
     */
    @BeforeEach
    void reset() {
        player.method_5814(0.5, 65, 0.5);
        player.method_18800(0, 0, 0);
        player.method_6033(20);
        player.method_5660(false);
        player.field_6250 = 0;
        player.field_6017 = 0;
        hold(class_1799.field_8037);
    }

    static class_2338 p(int x, int y, int z) { return new class_2338(x, y, z); }

    static int strength(class_2338 pos) { return at(pos).method_11654(IronScaffoldBlock.STRENGTH); }

    /**
     * Every fence the Magnetizer test checks stands in the column x -3, z -3, so only y varies.
     */
    static int charge(int y) { return at(p(-3, y, -3)).method_11654(PoleFenceBlock.CHARGE); }

    /**
     * The action-bar list must not be empty here, or size() - 1 is -1 and get throws.
     */
    static String lastMessage() { return player.actionBar.get(player.actionBar.size() - 1).getString(); }

    @Test
    void ironScaffold() {
        // With ten held, one use on the top of (3,64,3) and two on the side of (3,65,3) build a
        // column at y 65 to 67, each of strength 5; three are used, so 7 remain.
        class_1799 stack = hold(IRItems.IRON_SCAFFOLD, 10);
        useOn(p(3, 64, 3), UP);
        useOn(p(3, 65, 3), class_2350.field_11043);
        useOn(p(3, 65, 3), class_2350.field_11043);
        for (int y = 65; y <= 67; y++) assertEquals(5, strength(p(3, y, 3)));
        assertEquals(7, stack.method_7947());
        // While sneaking, side uses build outward from the column, and strength drops by one per
        // block: 4 at x 4, 3 at x 5.
        player.method_5660(true);
        useOn(p(3, 67, 3), EAST);
        useOn(p(4, 67, 3), EAST);
        assertEquals(4, strength(p(4, 67, 3)));
        assertEquals(3, strength(p(5, 67, 3)));
        set(p(-7, 80, -7), class_2246.field_10340);
        // A lone stone block gives a sideways placement nothing to rest on, so it is refused with
        // field_5814 and the neighbour stays empty.
        assertEquals(class_1269.field_5814, useOn(p(-7, 80, -7), EAST));
        assertTrue(at(p(-6, 80, -7)).method_26215());

        player.method_5660(false);
        // An iron fence used on the scaffold at y 66 turns it REINFORCED and takes one of the two
        // fences; one tick later the block above reads 11.
        class_1799 fences = hold(IRItems.IRON_FENCE, 2);
        useOn(p(3, 66, 3), EAST);
        assertEquals(IronScaffoldBlock.REINFORCED, strength(p(3, 66, 3)));
        assertEquals(1, fences.method_7947());
        tick(1);
        assertEquals(11, strength(p(3, 67, 3)));

        // Placed inside the column and falling at -0.5, one tick brings the fall above -0.3 with
        // field_6017 at 0; with field_6250 at 1, five ticks raise the player above 66.3.
        player.method_5814(3.5, 66.5, 3.5);
        player.method_18800(0, -0.5, 0);
        tick(1);
        assertTrue(player.method_18798().field_1351 > -0.3);
        assertEquals(0, player.field_6017);
        player.field_6250 = 1;
        tick(5);
        assertTrue(player.method_23318() > 66.3);

        // Removing the base at y 65 breaks the reinforced block at 66 within one tick and drops an
        // iron fence item nearby, while the scaffold at 67 stays for now; after sixty more ticks
        // the row at y 67, x 3 to 5, is gone.
        reset();
        set(p(3, 65, 3), class_2246.field_10124);
        tick(1);
        assertTrue(at(p(3, 66, 3)).method_26215());
        assertTrue(at(p(3, 67, 3)).method_27852(IRBlocks.IRON_SCAFFOLD));
        assertTrue(world.method_8390(class_1542.class, new class_238(p(3, 66, 3)).method_1014(1), e -> true).stream()
                .anyMatch(e -> e.method_6983().method_31574(IRItems.IRON_FENCE)));
        tick(60);
        for (int x = 3; x <= 5; x++) assertTrue(at(p(x, 67, 3)).method_26215());
    }

    @Test
    void magnetizerChargesFencesThatLiftBootedPlayers() {
        // The fences below are at 79, 78 and 76, with a gap at 77; the column from 81 to 101
        // starts at charge 14, so the test can see which fences the tick raises.
        class_2338 m = p(-3, 80, -3);
        set(m, IRBlocks.MAGNETIZER);
        for (int y : new int[] {76, 78, 79}) set(p(-3, y, -3), IRBlocks.IRON_FENCE);
        for (int y = 81; y <= 101; y++)
            world.method_8652(p(-3, y, -3), IRBlocks.IRON_FENCE.method_9564().method_11657(PoleFenceBlock.CHARGE, 14), 3);
        EnergyStorage storage = EnergyStorage.SIDED.find(world, m, UP);
        // Three inserts of 32 in one committed transaction offer 96 in total.
        try (Transaction tx = Transaction.openOuter()) {
            for (int i = 0; i < 3; i++) storage.insert(32, tx);
            tx.commit();
        }
        // After one tick, 79 and 78 reach 15 but 76, beyond the gap, stays 0; above, 81 to 100
        // reach 15 while 101 stays 14, and 46 is left in the storage.
        tick(1);
        assertEquals(15, charge(79));
        assertEquals(15, charge(78));
        assertEquals(0, charge(76));
        for (int y = 81; y <= 100; y++) assertEquals(15, charge(y));
        assertEquals(14, charge(101));
        assertEquals(46, storage.getAmount());

        // A player at y 85 beside the column, with field_8660 in slot field_6166, lowers fence 85
        // back to 14, is pushed upward faster than 0.1, and the MAGNETIZER sound is the latest
        // played; with that slot emptied, the fence at 87 stays at 15.
        player.method_5814(-2.5, 85, -2.5);
        player.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8660));
        tick(1);
        assertEquals(14, charge(85));
        assertTrue(player.method_18798().field_1351 > 0.1);
        assertEquals(IRSounds.MAGNETIZER, world.sounds.get(world.sounds.size() - 1).sound());
        player.method_5673(class_1304.field_6166, class_1799.field_8037);
        tick(1);
        assertEquals(15, charge(87));
    }

    @Test
    void rubberSheetBouncesWithoutFallDamage() {
        // One sheet lies on (5,64,-5). The loop drops the player twice from y 65.5 at downward
        // motion 1 with field_6017 at 10: first at z -1.5, beside the sheet, then at z -4.5, over
        // it.
        hold(IRItems.RUBBER_SHEET, 1);
        useOn(p(5, 64, -5), UP);
        float[] health = new float[2];
        for (int i = 0; i < 2; i++) {
            // reset restores health 20 each round, so both drops start from the same value.
            reset();
            player.method_5814(5.5, 65.5, i == 0 ? -1.5 : -4.5);
            player.method_18800(0, -1, 0);
            player.field_6017 = 10;
            tick(1);
            health[i] = player.method_6032();
        }
        // Only the drop beside the sheet loses health, and the drop onto the sheet ends moving
        // upward faster than 0.5.
        assertTrue(health[0] < 20);
        assertEquals(20, health[1]);
        assertTrue(player.method_18798().field_1351 > 0.5);
    }

    @Test
    void constructionFoam() {
        // With FOAM_HARDEN_SPEED at 4, two rows of 100 foam blocks each get 500 ticks, one at time
        // 13000 and one at time 1000. The row at 1000 must harden into FOAM_WALL more often, and
        // both rows must harden at least once.
        IRConfig.set(IRConfig.FOAM_HARDEN_SPEED, 4.0);
        int[] hardened = new int[2];
        for (int row = 0; row < 2; row++) {
            world.setTime(row == 0 ? 13000 : 1000);
            for (int x = -50; x < 50; x++) set(p(x, 100, 20 + row), IRBlocks.FOAM);
            // Foam with stone directly on top, at (30,100,0), must still be foam after the 500
            // ticks.
            if (row == 1) {
                set(p(30, 100, 0), IRBlocks.FOAM);
                set(p(30, 101, 0), class_2246.field_10340);
            }
            tick(500);
            for (int x = -50; x < 50; x++) if (at(p(x, 100, 20 + row)).method_27852(IRBlocks.FOAM_WALL)) hardened[row]++;
        }
        assertTrue(hardened[1] > hardened[0] && hardened[0] > 0, hardened[0] + " at night, " + hardened[1] + " by day");
        assertTrue(at(p(30, 100, 0)).method_27852(IRBlocks.FOAM));

        // Foam is placed on the ground at (-7,65,7). One field_8858 use gives it
        // FoamWallBlock.COLOR field_7967 and takes one of two; two dye uses end at field_7964 but
        // take only one dye.
        class_2338 f = p(-7, 65, 7);
        hold(IRItems.CONSTRUCTION_FOAM, 1);
        useOn(f.method_10074(), UP);
        class_1799 sand = hold(class_1802.field_8858, 2);
        useOn(f, UP);
        assertEquals(class_1767.field_7967, at(f).method_11654(FoamWallBlock.COLOR));
        assertEquals(1, sand.method_7947());
        class_1799 dye = hold(class_1802.field_8264, 2);
        useOn(f, UP);
        useOn(f, UP);
        assertEquals(class_1767.field_7964, at(f).method_11654(FoamWallBlock.COLOR));
        assertEquals(1, dye.method_7947());
    }

    /**
     * Spawns a BATBOX-tier cart at (x, 65, 6.5) with the given energy and motion (0.3, 0, 0), so
     * it rolls along x over the row of blocks at z 6.
     */
    static EnergyCart cart(double x, long energy) {
        EnergyCart c = EnergyCartItem.Tier.BATBOX.entity().method_5883(world);
        c.method_5814(x, 65, 6.5);
        c.setEnergy(energy);
        c.method_18800(0.3, 0, 0);
        world.method_8649(c);
        return c;
    }

    @Test
    void energyLoaderAndUnloader() {
        // The loader at (6,65,6) starts with 1000, and the unloader at (-6,65,6) has a low-voltage
        // storage unit on top.
        class_2338 l = p(6, 65, 6), u = p(-6, 65, 6), su = u.method_10084();
        set(l, IRBlocks.ENERGY_LOADER);
        set(u, IRBlocks.ENERGY_UNLOADER);
        set(su, TechRebornStandIn.LOW_VOLTAGE_SU);
        ((EnergyLoaderBlockEntity) world.method_8321(l)).energy.amount = 1000;
        EnergyCart in = cart(7.5, 0), out = cart(-4.5, 1000);
        // After one tick, the loader has moved 32 into the empty cart and stopped it; the full
        // cart has lost 32 to the unloader, which passed all 32 on to the storage unit. The
        // loader's report then shows 1000 - 32 = 968.
        tick(1);
        assertEquals(32, in.energy());
        assertEquals(0, in.method_18798().field_1352);
        assertEquals(968, out.energy());
        assertEquals(32, ((StorageBlockEntity) world.method_8321(su)).energy.amount);
        assertEquals(0, ((EnergyLoaderBlockEntity) world.method_8321(u)).energy.amount);
        useOn(l, UP);
        assertEquals("Buffer: 968 / 100000 EU, cart: 32 / 40000 EU", lastMessage());

        // A cart 10 short of capacity fills in one tick, and the loader then sets POWERED and
        // reads 15 through method_49808 on its UP side.
        in.setEnergy(in.capacity() - 10);
        tick(1);
        assertEquals(in.capacity(), in.energy());
        assertTrue(at(l).method_11654(EnergyLoaderBlock.POWERED));
        assertEquals(15, world.method_49808(l, UP));

        // A sneaking use switches the loader to let carts pass: a restarted empty cart still gets
        // 32 but keeps moving, and POWERED goes off.
        player.method_5660(true);
        useOn(l, UP);
        assertEquals("Letting carts pass", lastMessage());
        in.setEnergy(0);
        in.method_18800(0.3, 0, 0);
        tick(1);
        assertEquals(32, in.energy());
        assertTrue(in.method_18798().field_1352 > 0);
        assertFalse(at(l).method_11654(EnergyLoaderBlock.POWERED));
    }
}
