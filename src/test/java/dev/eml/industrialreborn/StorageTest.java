/*
 * Places the mod's storage and monitoring blocks in a started game host and drives them the way
 * players would. A second player, Alex, joins once before all tests. Helpers place a block by
 * using its item, open a block with an empty hand, click menu slots through the client and collect
 * the text the open screen draws. Each test checks the menu or screen that opens and the slots
 * after a tick. Some tests also move items through sided storage in a transaction or check that a
 * saved and reloaded copy of the block entity keeps its data. Each test uses its own block
 * positions.
 */
package dev.eml.industrialreborn;

import static dev.eml.industrialreborn.block.entity.TradeOMatBlockEntity.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.eml.industrialreborn.block.entity.PersonalSafeBlockEntity;
import dev.eml.industrialreborn.block.entity.TradeOMatBlockEntity;
import dev.eml.industrialreborn.client.SafeScreen;
import dev.eml.industrialreborn.client.ThermalMonitorScreen;
import dev.eml.industrialreborn.client.TradeOMatScreen;
import dev.eml.industrialreborn.menu.SafeMenu;
import dev.eml.industrialreborn.registry.IRItems;

import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StorageTest extends GameTest {
    static final class_2350 UP = class_2350.field_11036;
    static final class_1792 INGOT = class_1802.field_8620, SAND = class_1802.field_8858;
    static class_3222 alex;

    @BeforeAll
    static void boot() {
        // start() must run first, because the join below goes through host.server.
        start();
        // Alex is the player who is not the default one: a stranger at the safe, a customer at the
        // first trade-o-mat and the owner in the third test.
        alex = host.server.join("Alex", 1.5, 65, 1.5);
    }

    static class_2338 p(int x, int y, int z) { return new class_2338(x, y, z); }

    static class_1799 st(class_1792 item, int n) { return new class_1799(item, n); }

    /**
     * Puts one item of the kind in the main hand and uses it on pos.method_10074() against side
     * UP; the callers then read the block entity at pos, so the block ends up there.
     */
    static void place(class_3222 who, class_2338 pos, class_1792 item) {
        who.method_6122(class_1268.field_5808, new class_1799(item));
        who.field_13974.useOn(pos.method_10074(), UP, class_1268.field_5808);
    }

    static void alexUse(class_2338 pos) {
        // The hand is emptied first so that the use opens the block instead of placing a held
        // item.
        alex.method_6122(class_1268.field_5808, class_1799.field_8037);
        alex.field_13974.useOn(pos, UP, class_1268.field_5808);
    }

    /**
     * Each index is clicked in turn on the client player's open menu with button 0, so one stack
     * can be picked up and dropped in a later index of the same call.
     */
    static void click(int... slots) {
        for (int s : slots)
            host.client.field_1761.method_2906(host.clientPlayer().field_7512.field_7763, s, 0, class_1713.field_7790, host.clientPlayer());
    }

    static List<String> draw() {
        class_332 g = new class_332();
        // Renders the current client screen into a fresh class_332 and returns the strings it
        // collected; callers look for single words such as "trades:" and "2".
        host.client.field_1755.method_25394(g, 0, 0, 0);
        return g.texts();
    }

    /**
     * Needs both the item and the exact count, so a stack of 4 does not pass for n = 5.
     */
    static boolean holds(class_1799 s, class_1792 item, int n) { return s.method_31574(item) && s.method_7947() == n; }

    @Test
    void personalSafe() {
        class_2338 s = p(2, 65, -2);
        place(player, s, IRItems.PERSONAL_SAFE);
        PersonalSafeBlockEntity be = (PersonalSafeBlockEntity) world.method_8321(s);
        assertEquals(player.method_5667(), be.owner());
        hold(class_1799.field_8037);
        useOn(s, UP);
        // 54 safe slots plus 36 player inventory slots.
        assertEquals(54 + 36, ((SafeMenu) player.field_7512).field_7761.size());
        assertInstanceOf(SafeScreen.class, host.client.field_1755);
        be.items.method_5447(0, st(INGOT, 5));
        tick(1);
        // The stack is written after the menu opened, and one tick later the screen draws its
        // count, so the open menu follows the safe's inventory.
        assertTrue(draw().containsAll(List.of("Personal Safe", "5")));

        alexUse(s);
        assertEquals("This belongs to Steve", alex.actionBar.get(alex.actionBar.size() - 1).getString());
        assertNull(alex.field_7512);
        // Permission level 2 lets Alex open another player's safe while SAFE_OPS is on; turning it
        // off at the next step locks him out again.
        alex.permissionLevel = 2;
        alexUse(s);
        assertInstanceOf(SafeMenu.class, alex.field_7512);
        // The menu is closed so that the null check after the third use is not left over from this
        // one.
        class_1703.close(alex);
        IRConfig.set(IRConfig.SAFE_OPS, false);
        alexUse(s);
        assertNull(alex.field_7512);

        // Round trip: the data written with the world's registries is loaded into a new entity for
        // the same position and state.
        PersonalSafeBlockEntity copy = new PersonalSafeBlockEntity(s, at(s));
        copy.method_58690(be.method_38242(world.method_30349()), world.method_30349());
        assertTrue(holds(copy.items.method_5438(0), INGOT, 5));
        assertEquals(player.method_5667(), copy.owner());
    }

    @Test
    void tradeOMat() {
        class_2338 t = p(0, 65, 3), safe = p(1, 65, 3);
        place(player, t, IRItems.TRADE_O_MAT);
        place(player, safe, IRItems.PERSONAL_SAFE);
        ((PersonalSafeBlockEntity) world.method_8321(safe)).items.method_5447(0, st(SAND, 5));
        TradeOMatBlockEntity be = (TradeOMatBlockEntity) world.method_8321(t);
        hold(st(INGOT, 3));
        player.method_31548().field_7547.set(1, st(SAND, 2));
        useOn(t, UP);
        assertInstanceOf(TradeOMatScreen.class, host.client.field_1755);
        // Each triple picks a stack up, clicks it onto a template slot and puts it back; DEMAND
        // and OFFER get copies while the inventory keeps its 3 ingots and 2 sand.
        click(31, DEMAND, 31, 32, OFFER, 32);
        assertTrue(holds(be.method_5438(DEMAND), INGOT, 3) && holds(be.method_5438(OFFER), SAND, 2));
        assertTrue(holds(player.method_31548().field_7547.get(1), SAND, 2));

        alexUse(t);
        alex.field_7512.method_34254(st(INGOT, 7));
        alex.field_7512.method_7593(INPUT, 0, class_1713.field_7790, alex);
        assertEquals(7, be.method_5438(INPUT).method_7947());
        // Price 3 ingots for 2 sand: 7 ingots allow two trades, and the 5 sand in the neighbouring
        // safe also allow two (4 sand), so 6 ingots go into the safe's slot 1, 1 ingot stays in
        // INPUT and 4 sand reach OUTPUT.
        tick(1);
        assertTrue(holds(be.method_5438(OUTPUT), SAND, 4));
        assertEquals(1, be.method_5438(INPUT).method_7947());
        class_1277 stock = ((PersonalSafeBlockEntity) world.method_8321(safe)).items;
        assertTrue(holds(stock.method_5438(0), SAND, 1) && holds(stock.method_5438(1), INGOT, 6));
        assertTrue(draw().containsAll(List.of("Total", "trades:", "2")));

        Storage<ItemVariant> side = ItemStorage.SIDED.find(world, t, class_2350.field_11043),
                bottom = ItemStorage.SIDED.find(world, t, class_2350.field_11033);
        ItemVariant ingot = ItemVariant.of(st(INGOT, 1)), sand = ItemVariant.of(st(SAND, 1));
        // The side lookup takes only ingots into INPUT (5 here) and gives nothing back; the bottom
        // refuses inserts and gives out at most the 4 sand in OUTPUT. The transaction is never
        // committed, so all of it is rolled back when it closes.
        try (Transaction tx = Transaction.openOuter()) {
            assertEquals(0, bottom.insert(ingot, 5, tx));
            assertEquals(5, side.insert(ingot, 5, tx));
            assertEquals(0, side.insert(sand, 5, tx));
            assertEquals(0, side.extract(ingot, 1, tx));
            assertEquals(4, bottom.extract(sand, 9, tx));
        }

        TradeOMatBlockEntity copy = new TradeOMatBlockEntity(t, at(t));
        copy.method_58690(be.method_38242(world.method_30349()), world.method_30349());
        // OUTPUT still holds 4 sand because the transaction above was rolled back.
        assertTrue(holds(copy.method_5438(OUTPUT), SAND, 4) && holds(copy.method_5438(DEMAND), INGOT, 3));
        assertEquals(2, copy.totalTrades);
    }

    @Test
    void tradeOMatStockSourcesAndCustomerScreen() {
        class_2338 t = p(-4, 65, -3);
        place(alex, t, IRItems.TRADE_O_MAT);
        TradeOMatBlockEntity be = (TradeOMatBlockEntity) world.method_8321(t);
        be.method_5447(DEMAND, st(INGOT, 3));
        be.method_5447(OFFER, st(SAND, 2));
        // Neither of the default player's blocks next to Alex's machine supplies it: after a tick
        // OUTPUT stays empty and the screen shows stock 0.
        place(player, p(-5, 65, -3), IRItems.PERSONAL_SAFE);
        ((PersonalSafeBlockEntity) world.method_8321(p(-5, 65, -3))).items.method_5447(0, st(SAND, 10));
        place(player, p(-3, 65, -3), IRItems.TRADE_O_MAT);
        ((TradeOMatBlockEntity) world.method_8321(p(-3, 65, -3))).method_5447(OUTPUT, st(SAND, 10));
        hold(st(INGOT, 6));
        useOn(t, UP);
        // As a customer, clicking DEMAND leaves the price unchanged and the cursor keeps the 6
        // ingots, which the click on INPUT then drops.
        click(31, DEMAND, INPUT);
        assertTrue(holds(be.method_5438(DEMAND), INGOT, 3) && holds(be.method_5438(INPUT), INGOT, 6));
        tick(1);
        assertTrue(be.method_5438(OUTPUT).method_7960());
        assertTrue(draw().containsAll(List.of("Want:", "Offer:", "Stock:", "0")));

        set(t.method_10084(), class_2246.field_10034);
        ((class_1263) world.method_8321(t.method_10084())).method_5447(0, st(SAND, 5));
        // A container placed at t.method_10084() with 5 sand does serve as stock: two trades move
        // 4 sand into OUTPUT, all 6 ingots into its slot 1, and the stock drawn becomes 1.
        tick(1);
        assertTrue(holds(be.method_5438(OUTPUT), SAND, 4));
        assertTrue(holds(((class_1263) world.method_8321(t.method_10084())).method_5438(1), INGOT, 6));
        assertTrue(draw().contains("1"));
    }

    @Test
    void remoteSensorHoldsOneCardASlot() {
        class_2338 rs = p(-2, 65, 0);
        place(player, rs, IRItems.REMOTE_SENSOR);
        Storage<ItemVariant> s = ItemStorage.SIDED.find(world, rs, UP);
        try (Transaction tx = Transaction.openOuter()) {
            assertEquals(0, s.insert(ItemVariant.of(st(INGOT, 1)), 1, tx));
            // One card goes into each of the 9 slots, so 3 of the 12 are refused; the commit keeps
            // the 9.
            assertEquals(9, s.insert(ItemVariant.of(st(IRItems.SENSOR_CARD, 1)), 12, tx));
            tx.commit();
        }
        hold(class_1799.field_8037);
        useOn(rs, UP);
        class_1703 menu = player.field_7512;
        assertInstanceOf(class_1716.class, menu);
        for (int i = 0; i < 9; i++) assertTrue(holds(menu.field_7761.get(i).method_7677(), IRItems.SENSOR_CARD, 1));
    }

    @Test
    void thermalMonitorScreen() {
        class_2338 tm = p(2, 65, 2);
        place(player, tm, IRItems.THERMAL_MONITOR);
        hold(class_1799.field_8037);
        useOn(tm, UP);
        ThermalMonitorScreen screen = (ThermalMonitorScreen) host.client.field_1755;
        // With no reactor and no card, the screen shows the default threshold of 500 and no Remote
        // line.
        assertTrue(draw().containsAll(List.of("No reactor found", "Threshold: 500")));
        assertFalse(draw().contains("Remote"));
        screen.buttons.get(7).method_25306();
        hold(IRItems.SENSOR_CARD, 1);
        // The card is used on the monitor while the screen object read above is kept, so its
        // buttons can still be pressed afterwards.
        useOn(tm, UP);
        tick(1);
        assertTrue(draw().containsAll(List.of("Threshold: 1500", "Remote")));
        screen.buttons.get(0).method_25306();
        screen.buttons.get(0).method_25306();
        tick(1);
        assertTrue(draw().contains("Threshold: 0"));
    }
}
