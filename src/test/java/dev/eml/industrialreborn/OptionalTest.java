/*
 * Covers features that only appear when the mods named in boot are loaded. These are
 * canning-machine refills, the thermal monitor and remote sensor with their ComputerCraft
 * peripherals, dynamite sticks and the remote that lights them, and quantum-suit effects and
 * damage absorption. reset() runs before every test: it empties the inventory, puts the player
 * back at 0.5, 65, 0.5 with zero velocity and clears the key override. Helpers place reactor cores
 * with a chosen heat, build sensor cards pointing at a position, and place dynamite sticks.
 */
package dev.eml.industrialreborn;

import static dev.eml.industrialreborn.registry.IRComponents.*;
import static dev.eml.industrialreborn.registry.IRItems.*;
import static net.minecraft.class_1304.*;
import static org.junit.jupiter.api.Assertions.*;
import static techreborn.TechRebornStandIn.*;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.impl.Peripherals;

import dev.eml.industrialreborn.armor.ArmorEvents;
import dev.eml.industrialreborn.armor.QuantumIC2;
import dev.eml.industrialreborn.block.DynamiteStickBlock;
import dev.eml.industrialreborn.block.MonitorBlock;
import dev.eml.industrialreborn.block.entity.RemoteSensorBlockEntity;
import dev.eml.industrialreborn.block.entity.ThermalMonitorBlockEntity;
import dev.eml.industrialreborn.compat.CanningRefill;
import dev.eml.industrialreborn.net.Keys;
import dev.eml.industrialreborn.registry.IRBlocks;
import dev.eml.reactorsreborn.ReactorsRebornStandIn;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.minecraft.*;
import net.pitan76.advancedreborn.AdvancedRebornStandIn;
import net.pitan76.advancedreborn.entities.DynamiteEntity;
import net.pitan76.advancedreborn.tile.CanningMachineTile;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import techreborn.blockentity.StorageBlockEntity;
import techreborn.items.DynamicCellItem;
import techreborn.items.armor.QuantumSuitItem;

class OptionalTest extends GameTest {
    static final class_2350 UP = class_2350.field_11036;

    @BeforeAll
    static void boot() { start("advanced_reborn", "computercraft", "reactorsreborn"); }

    @BeforeEach
    void reset() {
        // Clearing the inventory before each test means a test can leave held items behind without
        // affecting the next one.
        player.method_31548().method_5448();
        player.method_5814(0.5, 65, 0.5);
        player.method_18800(0, 0, 0);
        Keys.testOverride = 0;
        tick(1);
    }

    /**
     * Card targets use the dimension key below. Tests switch to the other key,
     * class_1937.field_25180, to show that a target in another dimension is ignored.
     */
    static class_1799 card(class_2338 p) {
        class_1799 c = new class_1799(SENSOR_CARD);
        c.method_57379(TARGET, new class_4208(class_1937.field_25179, p));
        return c;
    }

    /**
     * The core is placed only if it is missing. Setting the heat again on an existing core keeps
     * the same block entity that monitors are already reading. Returns p so calls can be nested
     * inline.
     */
    static class_2338 reactor(class_2338 p, int heat) {
        if (!at(p).method_27852(ReactorsRebornStandIn.REACTOR_CORE)) set(p, ReactorsRebornStandIn.REACTOR_CORE);
        ((ReactorsRebornStandIn.ReactorCoreBlockEntity) world.method_8321(p)).heat = heat;
        return p;
    }

    /**
     * Using dynamite on the top face of the block at y 64 puts the stick at y 65, the position
     * returned.
     */
    static class_2338 stick(int x, int z) {
        hold(AdvancedRebornStandIn.DYNAMITE, 1);
        useOn(new class_2338(x, 64, z), UP);
        return new class_2338(x, 65, z);
    }

    /**
     * Finds entities of the given type inside the single block space at p.
     */
    static <T extends class_1297> List<T> in(Class<T> type, class_2338 p) { return world.method_8390(type, new class_238(p), e -> true); }

    @Test
    void canningMachineRefillsJetpackFromCellsAndSprayerFromPellets() {
        class_2338 c = new class_2338(-6, 65, -6);
        set(c, AdvancedRebornStandIn.CANNING_MACHINE);
        CanningMachineTile tile = (CanningMachineTile) world.method_8321(c);
        // Adapter through which CanningRefill reaches the tile's inventory and energy. Progress is
        // written only while the machine has no recipe of its own, so a refill never overwrites a
        // real craft's progress.
        CanningRefill.Machine m = new CanningRefill.Machine() {
            public class_1263 inventory() { return tile.inventory; }
            public long stored() { return tile.getStored(); }
            public void use(long n) { tile.useEnergy(n); }
            public void showProgress(int t, int n) {
                if (tile.crafter.currentRecipe == null) {
                    tile.crafter.currentTickTime = t;
                    tile.crafter.currentNeededTicks = n;
                }
            }
        };
        class_1263 inv = tile.inventory;
        tile.energy.amount = 1000;
        // Slot 0 gets an empty jetpack and slot 1 two diesel cells. The machine starts with 1000
        // energy.
        class_1799 jet = new class_1799(JETPACK), cells = DynamicCellItem.getCellWithFluid(DIESEL);
        cells.method_7939(2);
        inv.method_5447(0, jet);
        inv.method_5447(1, cells);
        // Tick counts for each phase. After 99 ticks nothing is filled but the progress shows 99.
        // The 100th tick finishes: the jetpack gets 18,000 fuel, one cell is used, an empty cell
        // goes to slot 2, and energy falls 1000 → 700. Slots are then loaded with 3 foam pellets
        // and a sprayer at 15 foam. After 20 ticks the sprayer has 16, 2 pellets remain and energy
        // is 640. The last 20-tick phase leaves all three values as they were.
        int[] runs = {99, 1, 20, 20};
        for (int r = 0; r < 4; r++) {
            for (int i = 0; i < runs[r]; i++) {
                tick(1);
                CanningRefill.tick(tile, world.method_8510(), m);
            }
            if (r == 0) {
                assertEquals(0, jet.method_57825(FUEL, 0));
                assertEquals(99, tile.crafter.currentTickTime);
            } else if (r == 1) {
                assertEquals(18000, jet.method_57824(FUEL));
                assertEquals(1, cells.method_7947());
                assertTrue(inv.method_5438(2).method_31574(CELL) && !inv.method_5438(2).method_57826(DynamicCellItem.FLUID));
                assertEquals(700, tile.getStored());
                inv.method_5447(0, new class_1799(FOAM_PELLET, 3));
                class_1799 spray = new class_1799(CF_SPRAYER);
                spray.method_57379(FOAM, 15);
                inv.method_5447(1, spray);
            } else {
                assertEquals(16, inv.method_5438(1).method_57824(FOAM));
                assertEquals(2, inv.method_5438(0).method_7947());
                assertEquals(640, tile.getStored());
            }
        }
    }

    @Test
    void thermalMonitorReadsNeighbourOrCardTargetAndSignals() {
        // The reactor at x -3 is directly beside the monitor at x -2, so with no card inserted the
        // monitor reads that neighbour.
        class_2338 m = new class_2338(-2, 65, 2), side = reactor(new class_2338(-3, 65, 2), 600), far = new class_2338(20, 65, 0);
        set(m, IRBlocks.THERMAL_MONITOR);
        ThermalMonitorBlockEntity be = (ThermalMonitorBlockEntity) world.method_8321(m);
        tick(10);
        assertEquals(600, be.heat);
        assertTrue(at(m).method_11654(MonitorBlock.ACTIVE));
        // 600 heat is above the default threshold, so the monitor is active and outputs 15 on the
        // up face. Lowering the heat to 400 turns both off.
        assertEquals(15, world.method_49808(m, UP));
        reactor(side, 400);
        tick(10);
        assertFalse(at(m).method_11654(MonitorBlock.ACTIVE));
        assertEquals(0, world.method_49808(m, UP));
        reactor(side, 600);
        hold(card(new class_2338(100, 65, 0)));
        // A card pointing 100 blocks away is out of range, so heat reads -1, which means no
        // reading, and the monitor goes inactive.
        useOn(m, UP);
        assertEquals(new class_2338(100, 65, 0), be.card.method_57824(TARGET).comp_2208());
        tick(10);
        assertEquals(-1, be.heat);
        assertFalse(at(m).method_11654(MonitorBlock.ACTIVE));
        reactor(far, 700);
        hold(card(far));
        useOn(m, UP);
        // Using a second card on the monitor swaps them: the monitor takes the far card and the
        // player gets back the card aimed at x 100.
        assertEquals(new class_2338(100, 65, 0), player.method_5998(class_1268.field_5808).method_57824(TARGET).comp_2208());
        tick(10);
        assertEquals(700, be.heat);
        // The far core at x 20 is in chunk x 1. With that chunk unloaded the reading falls back to
        // -1.
        world.setChunkLoaded(1, 0, false);
        tick(10);
        assertEquals(-1, be.heat);
        world.setChunkLoaded(1, 0, true);
        // Changing the card's dimension also gives -1, even though the position is loaded and
        // holds a core.
        be.card.method_57379(TARGET, new class_4208(class_1937.field_25180, far));
        tick(10);
        assertEquals(-1, be.heat);
    }

    @Test
    @SuppressWarnings("unchecked")
    void computerCraftPeripheralsReadSensorsMonitorsAndEnergy() throws Exception {
        class_2338 s = new class_2338(6, 65, 6), tank = new class_2338(4, 65, 4), su = new class_2338(6, 65, 4), chest = new class_2338(2, 65, 6);
        set(s, IRBlocks.REMOTE_SENSOR);
        set(tank, BASIC_TANK_UNIT);
        set(su, LOW_VOLTAGE_SU);
        set(chest, class_2246.field_10034);
        StorageBlockEntity.Tank t = ((StorageBlockEntity) world.method_8321(tank)).tank;
        t.variant = FluidVariant.of(DIESEL);
        // 81,000 of the Fabric transfer unit is one bucket. The peripheral reports this as amount
        // 1000, so a read converts to thousandths of a bucket.
        t.amount = 81_000;
        ((StorageBlockEntity) world.method_8321(su)).energy.amount = 1234;
        class_1263 box = (class_1263) world.method_8321(chest);
        box.method_5447(0, new class_1799(class_1802.field_20391, 32));
        // 32 plus 10 of the same item in two slots is reported as one total of 42, next to the
        // chest's 27 slot count.
        box.method_5447(5, new class_1799(class_1802.field_20391, 10));
        RemoteSensorBlockEntity be = (RemoteSensorBlockEntity) world.method_8321(s);
        // The fifth target is 200 blocks away, beyond the range used in the other test, so it
        // reports out_of_range.
        List<class_2338> targets = List.of(reactor(new class_2338(4, 65, 6), 300), tank, su, chest, new class_2338(200, 65, 0));
        for (int i = 0; i < 5; i++) be.method_5447(i, card(targets.get(i)));

        Peripherals.Attached p = Peripherals.getPeripheral(world, s, UP);
        assertEquals(List.of("industrialreborn_sensor"), p.types);
        List<Map<String, Object>> cards = (List<Map<String, Object>>) p.call("getCards")[0];
        assertEquals(5, cards.size());
        assertEquals("reactorsreborn:reactor_core", cards.get(0).get("block"));
        assertEquals("out_of_range", cards.get(4).get("status"));
        // Slots are numbered from 1, so 0 is rejected. An empty slot and an out-of-range card each
        // raise a Lua error with its own message.
        assertEquals("slot must be 1-9", assertThrows(LuaException.class, () -> p.call("read", 0)).getMessage());
        assertEquals("no card in slot 9", assertThrows(LuaException.class, () -> p.call("read", 9)).getMessage());
        assertEquals("out_of_range", assertThrows(LuaException.class, () -> p.call("read", 5)).getMessage());
        assertEquals(300, ((Map<String, Object>) p.call("read", 1)[0]).get("heat"));
        assertEquals(List.of(Map.of("fluid", "techreborn:diesel", "amount", 1000L, "capacity", 32000L)),
                ((Map<String, Object>) p.call("read", 2)[0]).get("tanks"));
        Map<String, Object> energy = (Map<String, Object>) p.call("read", 3)[0];
        assertEquals(List.of(1234L, 40000L), List.of(energy.get("energy"), energy.get("energyCapacity")));
        Map<String, Object> items = (Map<String, Object>) p.call("read", 4)[0];
        assertEquals(Map.of("minecraft:stone", 42L), items.get("items"));
        assertEquals(27, items.get("slots"));
        // readAll lists only slots 1 to 4: it leaves out the out-of-range card and the empty
        // slots.
        assertEquals(List.of(1, 2, 3, 4), List.copyOf(((Map<Integer, Object>) p.call("readAll")[0]).keySet()));

        class_2338 m = new class_2338(-6, 65, 6);
        reactor(new class_2338(-7, 65, 6), 600);
        set(m, IRBlocks.THERMAL_MONITOR);
        Peripherals.Attached tm = Peripherals.getPeripheral(world, m, UP);
        // getHeat and getMaxHeat return nil until the monitor has updated on a tick.
        assertArrayEquals(new Object[] {null}, tm.call("getHeat"));
        assertArrayEquals(new Object[] {null}, tm.call("getMaxHeat"));
        assertEquals(500, tm.call("getThreshold")[0]);
        // Thresholds are clamped to 0..1,000,000: -5 becomes 0 and 2,000,000 becomes 1,000,000.
        // The default is 500.
        tm.call("setThreshold", -5);
        assertEquals(0, tm.call("getThreshold")[0]);
        tm.call("setThreshold", 2_000_000);
        assertEquals(1_000_000, tm.call("getThreshold")[0]);
        tm.call("setThreshold", 550);
        tick(10);
        assertEquals(600, tm.call("getHeat")[0]);
        assertEquals(10_000, tm.call("getMaxHeat")[0]);
        // After ten ticks, 600 heat against a threshold of 550 sets the trigger. The reported
        // maximum heat is 10,000.
        assertEquals(true, tm.call("isTriggered")[0]);

        Peripherals.Attached e = Peripherals.getPeripheral(world, su, UP);
        assertTrue(e.types.contains("energy_storage"));
        assertEquals(1234L, e.call("getEnergy")[0]);
        assertEquals(40000L, e.call("getEnergyCapacity")[0]);
    }

    @Test
    void dynamiteSticksPlaceLightChainAndDrop() {
        class_1799 d = hold(AdvancedRebornStandIn.DYNAMITE, 3);
        // Placing a stick uses one item, leaving 2 of 3.
        useOn(new class_2338(4, 64, -2), UP);
        class_2338 a = new class_2338(4, 65, -2);
        assertTrue(at(a).method_27852(IRBlocks.DYNAMITE_STICK));
        assertEquals(2, d.method_7947());
        // Placing is blocked both when the placement config is off and when this player ability
        // flag is cleared. No block appears and the count stays 2.
        IRConfig.set(IRConfig.DYNAMITE_PLACE, false);
        useOn(new class_2338(3, 64, -5), UP);
        IRConfig.set(IRConfig.DYNAMITE_PLACE, true);
        player.method_31549().field_7476 = false;
        useOn(new class_2338(3, 64, -5), UP);
        player.method_31549().field_7476 = true;
        assertTrue(at(new class_2338(3, 65, -5)).method_26215());
        assertEquals(2, d.method_7947());
        set(new class_2338(5, 65, -2), class_2246.field_10002);
        assertTrue(at(a).method_26215());
        DynamiteEntity lit = in(DynamiteEntity.class, a).get(0);
        assertEquals(40, lit.getFuse());
        assertTrue(lit.stopped);
        lit.method_31472();
        class_2338 b = stick(6, -6);
        // An explosion about 1.5 blocks from the second stick chain-lights it with a short fuse of
        // 1 to 5 ticks.
        world.method_8437(null, 6.5, 65.5, -4.5, 2, class_1937.class_7867.field_40891);
        assertTrue(at(b).method_26215());
        lit = in(DynamiteEntity.class, b).get(0);
        assertTrue(lit.getFuse() >= 1 && lit.getFuse() <= 5);
        lit.method_31472();
        class_2338 support = new class_2338(-4, 65, -2);
        set(support, class_2246.field_10340);
        hold(AdvancedRebornStandIn.DYNAMITE, 1);
        useOn(support, UP);
        set(support, class_2246.field_10124);
        assertTrue(at(support.method_10084()).method_26215());
        assertTrue(in(class_1542.class, support.method_10084()).get(0).method_6983().method_31574(AdvancedRebornStandIn.DYNAMITE));
    }

    @Test
    void remoteLinksSticksAndLightsThemAll() {
        class_2338 a = stick(0, -6), b = stick(2, -6);
        class_1799 r = hold(DYNAMITE_O_MOTE, 1);
        // Using the remote on a stick links it; using it on the same stick again unlinks it. So
        // after a, b, b only a is linked and b's LINKED property is false.
        useOn(a, UP);
        useOn(b, UP);
        useOn(b, UP);
        assertFalse(at(b).method_11654(DynamiteStickBlock.LINKED));
        assertEquals(List.of(new class_4208(class_1937.field_25179, a)), r.method_57824(LINKS));
        // The second tooltip line shows how many sticks are linked.
        assertEquals("Linked sticks: 1", r.method_7950(class_1792.class_9635.field_51353, player, class_1836.field_41070).get(1).getString());
        hold(DYNAMITE_O_MOTE, 1);
        // A stick already linked to one remote is refused by another, which shows this message; a
        // stays linked.
        useOn(a, UP);
        assertTrue(at(a).method_11654(DynamiteStickBlock.LINKED));
        assertEquals("This dynamite is linked to another Dynamite-O-Mote", player.actionBar.get(player.actionBar.size() - 1).getString());
        hold(r);
        useOn(b, UP);
        // Using the remote in the air lights every linked stick in the current dimension and then
        // removes the links component.
        useInAir();
        assertFalse(r.method_57826(LINKS));
        class_4208 nether = new class_4208(class_1937.field_25180, a);
        r.method_57379(LINKS, List.of(nether));
        // A link in another dimension is neither lit nor removed; the list stays exactly as set.
        useInAir();
        assertEquals(List.of(nether), r.method_57824(LINKS));
        for (class_2338 p : List.of(a, b)) {
            assertTrue(at(p).method_26215());
            DynamiteEntity lit = in(DynamiteEntity.class, p).get(0);
            // Each stick lit by the remote gets a fuse of 5.
            assertEquals(5, lit.getFuse());
            lit.method_31472();
        }
    }

    @Test
    void quantumSuitIc2BehaviourAndAbsorption() {
        QuantumSuitItem[] suit = {QUANTUM_HELMET, QUANTUM_CHESTPLATE, QUANTUM_LEGGINGS, QUANTUM_BOOTS};
        class_1304[] slots = {field_6169, field_6174, field_6172, field_6166};
        class_1799[] s = new class_1799[4];
        // Jump and boost are held for every suit tick below.
        Keys.testOverride = Keys.JUMP | Keys.BOOST;
        tick(1);
        for (int i = 0; i < 4; i++) {
            s[i] = new class_1799(suit[i]);
            suit[i].setStoredEnergy(s[i], 1_000_000);
            player.method_5673(slots[i], s[i]);
        }
        player.method_5855(50);
        player.method_7344().method_7580(10);
        player.method_6092(new class_1293(class_1294.field_5899, 100));
        // One helmet tick sets air to 250, adds one food point (10 → 11), removes the effect and
        // costs 11,000.
        QuantumIC2.tick(QUANTUM_HELMET, s[0], true, player);
        assertEquals(250, player.method_5669());
        assertEquals(11, player.method_7344().method_7586());
        assertFalse(player.method_6059(class_1294.field_5899));
        assertEquals(989_000, QUANTUM_HELMET.getStoredEnergy(s[0]));

        player.method_5639(5);
        player.method_31549().field_7478 = player.method_31549().field_7479 = true;
        QuantumIC2.tick(QUANTUM_CHESTPLATE, s[1], true, player);
        assertFalse(player.method_5809() || player.method_31549().field_7478 || player.method_31549().field_7479);

        player.method_5728(true);
        player.method_24830(true);
        player.method_18800(0.2, 0, 0);
        // Ten leggings ticks while on the ground raise the field_1350 velocity component from 0 to
        // 2.2, costing 1000 in total (100 a tick).
        for (int i = 0; i < 10; i++) QuantumIC2.tick(QUANTUM_LEGGINGS, s[2], true, player);
        assertEquals(2.2, player.method_18798().field_1350, 1e-5);
        assertEquals(999_000, QUANTUM_LEGGINGS.getStoredEnergy(s[2]));

        player.method_24830(false);
        player.method_18800(0.1, 0.42, 0);
        // While in the air, the boots turn an upward speed of 0.42 into 0.72 and a field_1352
        // speed of 0.1 into 0.35. A second tick on the ground takes no further energy (999,000
        // both times).
        QuantumIC2.tick(QUANTUM_BOOTS, s[3], true, player);
        assertEquals(0.35, player.method_18798().field_1352, 1e-5);
        assertEquals(0.72, player.method_18798().field_1351, 1e-5);
        player.method_24830(true);
        QuantumIC2.tick(QUANTUM_BOOTS, s[3], true, player);
        assertEquals(999_000, QUANTUM_BOOTS.getStoredEnergy(s[3]));
        player.method_18800(2.0, 0.42, -2.0);
        // Horizontal speeds of 2.0 and -2.0 become 6.0 and -6.0.
        QuantumIC2.tick(QUANTUM_BOOTS, s[3], true, player);
        assertEquals(6.0, player.method_18798().field_1352, 1e-5);
        assertEquals(-6.0, player.method_18798().field_1350, 1e-5);

        for (int i = 0; i < 4; i++) suit[i].setStoredEnergy(s[i], 1_000_000);
        class_8109 src = world.method_48963();
        // The first source's 10 damage is fully absorbed (0 is returned), and the chestplate pays
        // 132.
        assertEquals(0, ArmorEvents.absorb(player, src.method_48831(), 10));
        assertEquals(1_000_000 - 132, QUANTUM_CHESTPLATE.getStoredEnergy(s[1]));
        long boots = QUANTUM_BOOTS.getStoredEnergy(s[3]), helmet = QUANTUM_HELMET.getStoredEnergy(s[0]);
        // The second source is paid by the boots (300) and the helmet is untouched. The third
        // source is not absorbed at all, so all 10 damage is returned.
        assertEquals(0, ArmorEvents.absorb(player, src.method_48827(), 10));
        assertEquals(boots - 300, QUANTUM_BOOTS.getStoredEnergy(s[3]));
        assertEquals(helmet, QUANTUM_HELMET.getStoredEnergy(s[0]));
        assertEquals(10, ArmorEvents.absorb(player, src.method_48830(), 10));
        for (int i = 0; i < 4; i++) suit[i].setStoredEnergy(s[i], 30);
        // With 30 energy per piece, only part of the damage is absorbed: 6 is returned and the
        // chestplate is drained to 0.
        assertEquals(6, ArmorEvents.absorb(player, src.method_48831(), 10), 1e-4);
        assertEquals(0, QUANTUM_CHESTPLATE.getStoredEnergy(s[1]));
    }
}
