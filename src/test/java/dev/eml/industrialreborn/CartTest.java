/*
 * Places a BATBOX energy cart from its item onto a rail and checks that the item's energy and
 * custom name carry over to the cart. It then checks that the cart moves energy between the items
 * in its slots, that its menu and screen show the power level, and that breaking it drops the cart
 * item, with energy and name, together with the slot contents.
 */
package dev.eml.industrialreborn;

import static org.junit.jupiter.api.Assertions.*;

import dev.eml.industrialreborn.client.CartScreen;
import dev.eml.industrialreborn.entity.EnergyCart;
import dev.eml.industrialreborn.menu.CartMenu;
import dev.eml.industrialreborn.registry.IREntities;
import dev.eml.industrialreborn.registry.IRItems;

import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import reborncore.common.powerSystem.RcEnergyItem;

class CartTest extends GameTest {
    @BeforeAll
    static void boot() { start(); }

    /**
     * The stack's item must be an RcEnergyItem, or the cast throws.
     */
    static long energy(class_1799 s) { return ((RcEnergyItem) s.method_7909()).getStoredEnergy(s); }

    @Test
    void energyCart() {
        class_2338 rail = new class_2338(0, 65, 3);
        set(rail, class_2246.field_10167);
        class_1799 item = hold(IRItems.BATBOX_CART, 1);
        ((RcEnergyItem) IRItems.BATBOX_CART).setStoredEnergy(item, 36_000);
        item.method_57379(class_9334.field_49631, class_2561.method_43470("Bob"));
        // A use on the block under the rail is refused and keeps the item; a use on the rail
        // itself spends the item and spawns the cart.
        assertEquals(class_1269.field_5814, useOn(rail.method_10074(), class_2350.field_11036));
        assertEquals(1, item.method_7947());
        useOn(rail, class_2350.field_11036);
        assertTrue(item.method_7960());
        EnergyCart cart = world.method_8390(EnergyCart.class, new class_238(rail), e -> true).get(0);
        assertSame(IREntities.BATBOX_CART, cart.method_5864());
        assertEquals(36_000, cart.energy());
        assertEquals("Bob", cart.method_5797().getString());

        class_1799 draining = new class_1799(IRItems.MFE_CART);
        ((RcEnergyItem) IRItems.MFE_CART).setStoredEnergy(draining, 10_000);
        cart.items.method_5447(0, new class_1799(IRItems.MINING_LASER));
        cart.items.method_5447(1, draining);
        // Over 10 ticks, 320 moves from the MFE cart item in slot 1 into the mining laser in slot
        // 0, 32 per tick, while the cart's own 36,000 is unchanged.
        tick(10);
        assertEquals(320, energy(cart.items.method_5438(0)));
        assertEquals(9680, energy(cart.items.method_5438(1)));
        assertEquals(36_000, cart.energy());

        player.method_7287(cart, class_1268.field_5808);
        assertInstanceOf(CartMenu.class, player.field_7512);
        CartScreen screen = assertInstanceOf(CartScreen.class, host.client.field_1755);
        // With slot 0 emptied, five ticks move 160 from the MFE item into the cart, 36,000 to
        // 36,160, which the screen shows against 40,000.
        cart.items.method_5447(0, class_1799.field_8037);
        tick(5);
        assertEquals(36_160, screen.method_17577().energy());
        assertEquals(40_000, screen.method_17577().capacity());
        class_332 g = new class_332();
        screen.method_25394(g, 0, 0, 0);
        assertTrue(g.texts().containsAll(List.of("Power Level", " 36160", "/40000")), g.texts().toString());
        assertTrue(g.drawn.stream().anyMatch(d -> d.u() == 176 && d.v() == 14 && d.w() == 22));

        // Damage of 10 breaks the cart, closes the screen and drops two stacks: the cart item at
        // 36,160 and the MFE item at 9,680 - 160 = 9,520.
        cart.method_5643(world.method_48963().method_48831(), 10);
        tick(1);
        assertNull(host.client.field_1755);
        List<class_1799> drops = world.method_8390(class_1542.class, new class_238(rail).method_1014(1), e -> true).stream()
                .map(class_1542::method_6983).toList();
        assertEquals(2, drops.size());
        class_1799 dropped = drops.stream().filter(s -> s.method_31574(IRItems.BATBOX_CART)).findFirst().orElseThrow();
        assertEquals(36_160, energy(dropped));
        assertEquals("Bob", dropped.method_7964().getString());
        assertTrue(drops.stream().anyMatch(s -> s.method_31574(IRItems.MFE_CART) && energy(s) == 9520));
    }
}
