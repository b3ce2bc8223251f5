/*
 * Exercises the mod's handheld and worn items: the foam sprayer and pack, the refill crafting
 * recipe, the sensor card, both jetpacks and the jetpack sound, the fueller, the solar helmet with
 * the static boots, and the toolbox. Tests hold or equip stacks, drive key input through
 * Keys.testOverride, tick, and then read components such as FOAM, FUEL, HOVER and TARGET back from
 * the same stack objects. Before each test, reset empties the inventory, clears the key override
 * and ticks once, so no keys or items carry over. Helpers count foam, craft a 2×2 grid and measure
 * one jetpack tick.
 */
package dev.eml.industrialreborn;

import static dev.eml.industrialreborn.registry.IRComponents.*;
import static dev.eml.industrialreborn.registry.IRItems.*;
import static net.minecraft.class_1304.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.eml.industrialreborn.item.JetpackItem;
import dev.eml.industrialreborn.item.ToolboxItem;
import dev.eml.industrialreborn.net.Keys;
import dev.eml.industrialreborn.registry.IRBlocks;
import dev.eml.industrialreborn.registry.IRTags;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import reborncore.common.powerSystem.RcEnergyItem;
import team.reborn.energy.api.EnergyStorage;
import techreborn.TechRebornStandIn;
import techreborn.blockentity.StorageBlockEntity;
import techreborn.items.DynamicCellItem;

class ItemsTest extends GameTest {
    static final class_2350 UP = class_2350.field_11036;
    /**
     * Holds the last crafting input, so tests can check afterwards what craft left in each cell.
     */
    static List<class_1799> grid;
    /**
     * Charge the chest jetpack spent in the last lift call.
     */
    static long used;

    @BeforeAll
    static void boot() { start(); }

    @BeforeEach
    void reset() {
        player.method_31548().method_5448();
        player.method_5660(false);
        player.method_5814(0.5, 65, 0.5);
        player.method_18800(0, 0, 0);
        Keys.testOverride = 0;
        tick(1);
    }

    /**
     * Gives a translation key rather than text, and the newest entry must be a class_5250, or the
     * cast throws.
     */
    static String msg() { return ((class_5250) player.actionBar.get(player.actionBar.size() - 1)).key; }

    /**
     * Index 0 is the item name, which is why tests read the tooltip from index 1 on.
     */
    static List<String> tip(class_1799 s) {
        return s.method_7950(class_1792.class_9635.field_51353, player, class_1836.field_41070).stream().map(class_2561::getString).toList();
    }

    static class_1799 with(class_1792 item, class_9331<Integer> c, int v) {
        class_1799 s = new class_1799(item);
        s.method_57379(c, v);
        return s;
    }

    /**
     * Scans x and z from -8 to 8 and y from 65 to 79, 17 × 15 × 17 = 4335 positions; the sprayer
     * test works inside this box.
     */
    static int foam() {
        int n = 0;
        for (int x = -8; x <= 8; x++) for (int y = 65; y < 80; y++) for (int z = -8; z <= 8; z++)
            if (at(new class_2338(x, y, z)).method_27852(IRBlocks.FOAM)) n++;
        return n;
    }

    /**
     * Pads the stacks with empties up to four cells and crafts them as a 2×2 grid.
     */
    static class_1799 craft(class_1799... s) {
        grid = new ArrayList<>(List.of(s));
        while (grid.size() < 4) grid.add(class_1799.field_8037);
        return world.method_8433().craft(world, class_9694.method_59986(2, 2, grid));
    }

    /** Sends the keys, then one tick at height y falling at vy; the chest jetpack's spend goes to used. */
    static double lift(double y, double vy, int keys) {
        // The first tick lets the keys take effect, and the charge is read only after it, so used
        // counts the second tick alone.
        Keys.testOverride = keys;
        tick(1);
        class_1799 jet = player.method_6118(field_6174);
        long before = ((JetpackItem) jet.method_7909()).charge(jet);
        player.method_5814(0.5, y, 0.5);
        player.method_18800(0, vy, 0);
        tick(1);
        used = before - ((JetpackItem) jet.method_7909()).charge(jet);
        return player.method_18798().field_1351;
    }

    @Test
    void sprayerFoamsTakingPackFoamFirstAndFoamsScaffolds() {
        // A sprayer holding 2 spreads 13 foam blocks on the ground at (-5,64,4) for one unit.
        class_1799 spray = hold(with(CF_SPRAYER, FOAM, 2));
        assertEquals(class_1269.field_21466, useOn(new class_2338(-5, 64, 4), UP));
        assertEquals(13, foam());
        assertEquals(1, spray.method_57824(FOAM));
        // With a pack holding 1 in slot field_6174, the next spray takes the pack's unit first, so
        // the sprayer stays at 1 and 26 blocks exist. With both at 0, the use returns field_5814
        // and adds nothing.
        class_1799 pack = with(CF_PACK, FOAM, 1);
        player.method_5673(field_6174, pack);
        useOn(new class_2338(5, 64, -4), UP);
        assertEquals(26, foam());
        assertEquals(0, pack.method_57824(FOAM));
        assertEquals(1, spray.method_57824(FOAM));
        spray.method_57379(FOAM, 0);
        assertEquals(class_1269.field_5814, useOn(new class_2338(4, 64, 4), UP));
        assertEquals(26, foam());

        // Three of the four scaffolds touch; the one at x -3 is cut off by the gap at x -4. One
        // unit turns the three connected ones into foam, 26 + 3 = 29, drops three scaffold items
        // and leaves the lone one standing.
        spray.method_57379(FOAM, 1);
        for (class_2338 p : List.of(new class_2338(-6, 65, -7), new class_2338(-6, 66, -7), new class_2338(-5, 65, -7), new class_2338(-3, 65, -7)))
            set(p, IRBlocks.IRON_SCAFFOLD);
        useOn(new class_2338(-6, 65, -7), UP);
        assertEquals(29, foam());
        assertTrue(at(new class_2338(-3, 65, -7)).method_27852(IRBlocks.IRON_SCAFFOLD));
        assertEquals(3, world.method_8390(class_1542.class, new class_238(-9, 60, -9, 9, 70, 0),
                e -> e.method_6983().method_31574(IRON_SCAFFOLD)).size());
    }

    @Test
    void refillRecipeFillsFromCellsOrPelletsAndRejectsMixes() {
        // A jetpack at 1000 with two diesel cells crafts to 18000; its cell in the grid is used
        // up, and both cells come back with no FLUID.
        class_1799 cell = DynamicCellItem.getCellWithFluid(TechRebornStandIn.DIESEL);
        assertEquals(18000, craft(with(JETPACK, FUEL, 1000), cell, cell.method_7972()).method_57824(FUEL));
        assertTrue(grid.get(0).method_7960());
        for (int i = 1; i < 3; i++) assertTrue(grid.get(i).method_31574(TechRebornStandIn.CELL) && !grid.get(i).method_57826(DynamicCellItem.FLUID));
        // A sprayer at 10 with a stack of 3 pellets and a single pellet reaches 14, leaving 2 in
        // the first stack; a pack at 257 with one pellet reaches 258.
        class_1799 out = craft(with(CF_SPRAYER, FOAM, 10), new class_1799(FOAM_PELLET, 3), new class_1799(FOAM_PELLET));
        assertEquals(14, out.method_57824(FOAM));
        assertEquals(2, grid.get(1).method_7947());
        assertEquals(258, craft(with(CF_PACK, FOAM, 257), new class_1799(FOAM_PELLET)).method_57824(FOAM));
        class_1799 p = new class_1799(FOAM_PELLET);
        cell = DynamicCellItem.getCellWithFluid(TechRebornStandIn.DIESEL);
        // Every mixed or unusable grid must give an empty result: pellets with a cell, a jetpack
        // with a pellet or another item, a sprayer with a pack, a sprayer at 16, the electric
        // jetpack with a cell, and pellets alone.
        for (class_1799[] g : new class_1799[][] {{new class_1799(CF_SPRAYER), p, cell}, {new class_1799(JETPACK), cell, p},
                {new class_1799(JETPACK), cell, new class_1799(class_1802.field_20391)}, {new class_1799(CF_SPRAYER), new class_1799(CF_PACK), p},
                {with(CF_SPRAYER, FOAM, 16), p}, {new class_1799(ELECTRIC_JETPACK), cell}, {p, p}})
            assertTrue(craft(g).method_7960());
    }

    @Test
    void sensorCardStoresTargetOnSneakUse() {
        class_1799 card = hold(SENSOR_CARD, 1);
        class_2338 pos = new class_2338(2, 64, 2);
        assertTrue(tip(card).get(1).startsWith("Blank"));
        useOn(pos, UP);
        assertFalse(card.method_57826(TARGET));
        player.method_5660(true);
        useOn(pos, UP);
        assertEquals(new class_4208(class_1937.field_25179, pos), card.method_57824(TARGET));
        assertEquals("message.industrialreborn.card_linked", msg());
        assertEquals("Target: 2, 64, 2 in minecraft:overworld", tip(card).get(1));
        assertTrue(card.method_7909().method_7886(card));
        assertFalse(SENSOR_CARD.method_7886(new class_1799(SENSOR_CARD)));
    }

    @Test
    void jetpackLiftsHoversPushesAndFades() {
        class_1799 jet = with(JETPACK, FUEL, 18000);
        player.method_5673(field_6174, jet);
        // At full fuel, keys 8 give upward motion for 9 fuel. The lift is weaker at y 310 and
        // weaker again at 1800 fuel.
        double full = lift(100, 0, 8);
        assertEquals(9, used);
        assertTrue(full > 0);
        assertTrue(lift(310, 0, 8) < full);
        jet.method_57379(FUEL, 1800);
        assertTrue(lift(100, 0, 8) < full);
        jet.method_57379(FUEL, 9000);
        // Keys 9 turns HOVER on and costs 6. Hovering with no keys still spends 6 and holds a fall
        // of -1 above -0.9, and keys 12 add positive field_1350 motion.
        lift(100, 0, 9);
        assertTrue(jet.method_57824(HOVER));
        assertEquals("message.industrialreborn.hover_on", msg());
        assertEquals(6, used);
        assertTrue(lift(100, -1, 0) > -0.9);
        assertEquals(6, used);
        lift(100, 0, 12);
        assertTrue(player.method_18798().field_1350 > 0);
        // At 9000 of 18000 fuel, method_31569 gives 7, and the tooltip lists fuel, the hover state
        // and the toggle hint.
        jet.method_57379(FUEL, 9000);
        assertEquals(7, jet.method_7909().method_31569(jet));
        assertEquals(List.of("Jetpack", "Fuel: 9000 / 18000", "Hover mode", "Mode + Jump: toggle hover"), tip(jet));
    }

    @Test
    void clientLoopsJetpackSoundWhileThrustFires() {
        // Works on the client player. Holding Keys.JUMP for two ticks plays a sound with id
        // jetpack, and the sound is played again on the next tick after the list is cleared. Six
        // ticks after release, nothing is playing, and the jetpack is removed again at the end.
        class_746 c = host.clientPlayer();
        c.method_5673(field_6174, with(JETPACK, FUEL, 18000));
        Keys.testOverride = Keys.JUMP;
        tick(2);
        List<class_1113> playing = host.client.method_1483().playing;
        assertTrue(playing.stream().anyMatch(s -> s.method_4775().equals(IndustrialReborn.id("jetpack"))));
        playing.clear();
        tick(1);
        assertTrue(playing.stream().anyMatch(s -> s.method_4775().equals(IndustrialReborn.id("jetpack"))));
        Keys.testOverride = 0;
        tick(6);
        assertTrue(playing.isEmpty());
        c.method_5673(field_6174, class_1799.field_8037);
    }

    @Test
    void electricJetpackClimbsInHoverAndCannotBeDrained() {
        // With 30000 stored, the electric jetpack spends 7 per thrust tick, lifts less at y 230,
        // and in hover still climbs with keys 8 for 4.
        class_1799 jet = new class_1799(ELECTRIC_JETPACK);
        ((RcEnergyItem) ELECTRIC_JETPACK).setStoredEnergy(jet, 30000);
        player.method_5673(field_6174, jet);
        double full = lift(100, 0, 8);
        assertEquals(7, used);
        assertTrue(lift(230, 0, 8) < full);
        jet.method_57379(HOVER, true);
        assertTrue(lift(100, 0, 8) > 0);
        assertEquals(4, used);
        // Wrapped as a one-slot container, its EnergyStorage reports a positive amount, yet
        // extracting 1000 returns 0.
        class_1277 inv = new class_1277(1);
        inv.method_5447(0, jet);
        EnergyStorage es = ContainerItemContext.ofSingleSlot(InventoryStorage.of(inv, null).getSlot(0)).find(EnergyStorage.ITEM);
        try (Transaction tx = Transaction.openOuter()) {
            assertTrue(es.getAmount() > 0);
            assertEquals(0, es.extract(1000, tx));
        }
    }

    @Test
    void fuellerFillsJetpackWithJustTheFuelNeeded() {
        // With 81,000 diesel in the tank and no jetpack, the fueller reports fueller_no_jetpack. A
        // jetpack 1000 short in inventory slot 5 is filled to 18000 for 14 × 81 = 1134 of the
        // tank.
        class_2338 t = new class_2338(3, 65, 3);
        set(t, TechRebornStandIn.BASIC_TANK_UNIT);
        StorageBlockEntity.Tank tank = ((StorageBlockEntity) world.method_8321(t)).tank;
        tank.variant = FluidVariant.of(TechRebornStandIn.DIESEL);
        tank.amount = 81_000;
        hold(JETPACK_FUELLER, 1);
        useOn(t, UP);
        assertEquals("message.industrialreborn.fueller_no_jetpack", msg());
        class_1799 jet = with(JETPACK, FUEL, 17000);
        player.method_31548().method_5447(5, jet);
        useOn(t, UP);
        assertEquals(18000, jet.method_57824(FUEL));
        assertEquals(81_000 - 14 * 81, tank.amount);
        // Worn and already full, it reports fueller_full. From empty, 81,000 biofuel fills it
        // using 40,500, half the tank, and an empty tank reports fueller_no_fuel.
        player.method_31548().method_5447(5, class_1799.field_8037);
        player.method_5673(field_6174, jet);
        useOn(t, UP);
        assertEquals("message.industrialreborn.fueller_full", msg());
        jet.method_57379(FUEL, 0);
        tank.variant = FluidVariant.of(TechRebornStandIn.BIOFUEL);
        tank.amount = 81_000;
        useOn(t, UP);
        assertEquals(18000, jet.method_57824(FUEL));
        assertEquals(40_500, tank.amount);
        jet.method_57379(FUEL, 0);
        tank.variant = FluidVariant.blank();
        tank.amount = 0;
        useOn(t, UP);
        assertEquals("message.industrialreborn.fueller_no_fuel", msg());
    }

    @Test
    void solarHelmetAndStaticBootsChargeTheChestItem() {
        // With the solar helmet at time 1000, five ticks add 5 to the chest jetpack. Under a stone
        // roof, and then at time 13000, nothing more is added.
        class_1799 chest = new class_1799(ELECTRIC_JETPACK);
        RcEnergyItem e = (RcEnergyItem) ELECTRIC_JETPACK;
        player.method_5673(field_6174, chest);
        player.method_5673(field_6169, new class_1799(SOLAR_HELMET));
        world.setTime(1000);
        tick(5);
        assertEquals(5, e.getStoredEnergy(chest));
        class_2338 roof = new class_2338(0, 70, 0);
        set(roof, class_2246.field_10340);
        tick(5);
        set(roof, class_2246.field_10124);
        world.setTime(13000);
        tick(5);
        assertEquals(5, e.getStoredEnergy(chest));
        // Static boots add 2 over six ticks while the player moves 0.5 along x each tick.
        player.method_5673(field_6169, class_1799.field_8037);
        player.method_5673(field_6166, new class_1799(STATIC_BOOTS));
        for (int i = 0; i < 6; i++) {
            player.method_5814(0.5 + i * 0.5, 65, 0.5);
            tick(1);
        }
        assertEquals(7, e.getStoredEnergy(chest));
    }

    @Test
    void toolboxStoresEightToolsBundleStyle() {
        class_1661 inv = player.method_31548();
        // A bare menu over inventory slots 0 to 9 lets the test click slots through the real click
        // handling, with the toolbox placed on the cursor by method_34254.
        class_1703 menu = new class_1703(null, 0) {
            { for (int i = 0; i < 10; i++) method_7621(new class_1735(inv, i, 0, 0)); }
            public class_1799 method_7601(class_1657 p, int s) { return class_1799.field_8037; }
            public boolean method_7597(class_1657 p) { return true; }
        };
        for (int i = 0; i < 9; i++) inv.method_5447(i, new class_1799(i % 2 == 0 ? class_1802.field_8403 : class_1802.field_8699));
        inv.method_5447(9, new class_1799(class_1802.field_8600));
        class_1799 box = new class_1799(TOOLBOX);
        menu.method_34254(box);
        // Slot 9's item is refused until it is added to TOOLBOX_EXTRA. Clicking from 9 down to 0
        // then stores eight tools, slots 9 to 2, and leaves slot 1 untouched.
        menu.method_7593(9, 1, class_1713.field_7790, player);
        assertFalse(inv.method_5438(9).method_7960());
        class_7923.field_41178.addToTag(IRTags.TOOLBOX_EXTRA, class_1802.field_8600);
        for (int i = 9; i >= 0; i--) menu.method_7593(i, 1, class_1713.field_7790, player);
        assertFalse(inv.method_5438(1).method_7960());
        assertTrue(inv.method_5438(2).method_7960());
        // The full property reads 1, and the tooltip image draws eight items in 4 columns and 2
        // rows, starting with the first one stored.
        class_5272.class_6395 full = class_5272.method_27878(TOOLBOX, IndustrialReborn.id("full"));
        assertEquals(1, full.method_27880(box, null, null, 0));
        class_332 g = new class_332();
        g.method_51446(host.client.field_1772, List.of(), box.method_7909().method_32346(box), 0, 0);
        List<class_332.Drawn> items = g.drawn.stream().filter(d -> d.kind().equals("item")).toList();
        assertEquals(8, items.size());
        assertEquals(4, items.stream().map(class_332.Drawn::x).distinct().count());
        assertEquals(2, items.stream().map(class_332.Drawn::y).distinct().count());
        assertTrue(items.get(0).stack().method_31574(class_1802.field_8600));

        // A click on the empty slot 9 gives out field_8403, the last tool stored from slot 2, and
        // full drops to 0.
        menu.method_7593(9, 1, class_1713.field_7790, player);
        assertTrue(inv.method_5438(9).method_31574(class_1802.field_8403));
        assertEquals(0, full.method_27880(box, null, null, 0));
        // With a tool on the cursor and the box in slot 0, one click stores the tool and leaves
        // the cursor empty; a second click with the empty cursor takes a field_8403 back out.
        menu.method_34254(inv.method_5438(0));
        inv.method_5447(0, box);
        menu.method_7593(0, 1, class_1713.field_7790, player);
        assertTrue(ToolboxItem.full(box) && menu.method_34255().method_7960());
        menu.method_7593(0, 1, class_1713.field_7790, player);
        assertTrue(menu.method_34255().method_31574(class_1802.field_8403));
    }
}
