/*
 * Starts the game with only this mod and records everything written to stderr during start-up. The
 * tests then check registry contents, client-side registrations, how the JSON5 config is reloaded
 * and rewritten, the creative tab's contents and order, key-state syncing, and a few plain blocks
 * and items.
 */
package dev.eml.industrialreborn;

import static org.junit.jupiter.api.Assertions.*;

import dev.eml.industrialreborn.client.IRClient;
import dev.eml.industrialreborn.client.LaserRenderer;
import dev.eml.industrialreborn.client.ToolboxTooltip;
import dev.eml.industrialreborn.item.ToolboxItem;
import dev.eml.industrialreborn.net.Keys;
import dev.eml.industrialreborn.registry.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import reborncore.common.powerSystem.RcEnergyItem;

class StartTest extends GameTest {
    /**
     * Receives all stderr output from boot onward. The config test resets it so that only warnings
     * from the reload are seen.
     */
    static final ByteArrayOutputStream ERR = new ByteArrayOutputStream();
    static String startLog;

    @BeforeAll
    static void boot() {
        System.setErr(new PrintStream(ERR, true));
        start();
        startLog = ERR.toString();
    }

    @SuppressWarnings("unchecked")
    static Set<String> ids(class_2378<?> r) {
        Set<String> s = new HashSet<>();
        for (Object v : r) {
            class_2960 id = ((class_2378<Object>) r).method_10221(v);
            // Keeps only entries in the mod's namespace and stores their paths, so sets can be
            // compared without the namespace prefix.
            if (id.ns().equals(IndustrialReborn.MOD_ID)) s.add(id.path());
        }
        return s;
    }

    @Test
    void serverStart() {
        assertTrue(Files.exists(configDir.resolve("industrialreborn.json5")));
        Set<String> blocks = Set.of("iron_fence", "iron_scaffold", "magnetizer", "reinforced_stone", "reinforced_door", "rubber_sheet",
                "construction_foam", "construction_foam_wall", "dynamite_stick", "personal_safe", "trade_o_mat", "energy_loader",
                "energy_unloader", "thermal_monitor", "remote_sensor");
        assertEquals(blocks, ids(class_7923.field_41175));
        Set<String> items = ids(class_7923.field_41178);
        // 29 items are registered in total. The ones named are examples that have no block of the
        // same name.
        assertEquals(29, items.size());
        assertTrue(items.containsAll(List.of("reinforced_door", "mining_laser", "batbox_cart", "jetpack_fueller", "sensor_location_card")));
        assertEquals(Set.of("magnetizer", "personal_safe", "trade_o_mat", "energy_loader", "thermal_monitor", "remote_sensor"),
                ids(class_7923.field_41181));
        assertEquals(Set.of("batbox_cart", "mfe_cart", "mfsu_cart", "mining_laser"), ids(class_7923.field_41177));
        assertEquals(Set.of("personal_safe", "trade_o_mat", "thermal_monitor", "energy_cart"), ids(class_7923.field_41187));
        assertEquals(Set.of("foam", "fuel", "hover", "laser_mode", "links", "target"), ids(class_7923.field_49658));
        assertEquals(Set.of("jetpack", "mining_laser", "mining_laser_low_focus", "mining_laser_long_range", "mining_laser_scatter",
                "mining_laser_explosive", "dynamite_o_mote", "trade_o_mat", "magnetizer"), ids(class_7923.field_41172));
        assertEquals(Set.of("refill"), ids(class_7923.field_41189));
        assertEquals(Set.of("main"), ids(class_7923.field_44687));
        // Start-up must log the init line and nothing containing ERROR. The log is added to the
        // failure message to help with diagnosis.
        assertTrue(startLog.contains("INFO Industrial Reborn - Industrial Reborn initialised"), startLog);
        assertFalse(startLog.contains("ERROR"), startLog);
    }

    @Test
    void clientStart() {
        assertTrue(KeyBindingHelper.registered().stream().anyMatch(k -> k.method_1431().equals("key.industrialreborn.mode")));
        // Each of the four menus must have a screen factory registered.
        for (class_3917<?> t : List.of(IRMenus.SAFE, IRMenus.TRADE_O_MAT, IRMenus.THERMAL_MONITOR, IRMenus.ENERGY_CART))
            assertNotNull(class_3929.method_17540(t));
        class_5617.class_5618 ctx = new class_5617.class_5618();
        for (class_1299<?> t : List.of(IREntities.BATBOX_CART, IREntities.MFE_CART, IREntities.MFSU_CART))
            assertInstanceOf(class_925.class, EntityRendererRegistry.get(t).method_32166(ctx));
        assertInstanceOf(LaserRenderer.class, EntityRendererRegistry.get(IREntities.MINING_LASER).method_32166(ctx));
        assertInstanceOf(ToolboxTooltip.class, TooltipComponentCallback.EVENT.invoker().getComponent(new ToolboxItem.Contents(List.of())));
        // The reinforced door gets a separate render layer, unlike the default.
        assertEquals(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.get(IRBlocks.REINFORCED_DOOR));
        class_5272.class_6395 full = class_5272.method_27878(IRItems.TOOLBOX, IndustrialReborn.id("full"));
        class_1799 box = new class_1799(IRItems.TOOLBOX);
        // The "full" predicate gives 0 for an empty toolbox and 1 once its container holds eight
        // stacks.
        assertEquals(0, full.method_27880(box, null, null, 0));
        box.method_57379(class_9334.field_49622, class_9288.method_57493(Collections.nCopies(8, new class_1799(class_1802.field_8403))));
        assertEquals(1, full.method_27880(box, null, null, 0));
    }

    @Test
    void config() throws Exception {
        Path f = configDir.resolve("industrialreborn.json5");
        String s = Files.readString(f);
        // The file begins with a header and section comments, and each key is preceded by a
        // comment giving its default.
        assertTrue(s.startsWith("// Industrial Reborn") && s.contains("// ---- monitoring") && s.contains("Default: 64\n  \"monitoring.sensor_range\": 64,"), s);
        // One valid changed value (sensor range 100), one unknown key, one out-of-range number and
        // one value of the wrong type.
        Files.writeString(f, s.replace("\"monitoring.sensor_range\": 64", "\"monitoring.sensor_range\": 100, \"bogus.key\": 1")
                .replace("\"foam.harden_speed\": 1.0", "\"foam.harden_speed\": 500")
                .replace("\"personal.ops_can_open\": true", "\"personal.ops_can_open\": \"no\""));
        ERR.reset();
        IRConfig.load();
        // The valid value is kept. The out-of-range and wrong-type entries fall back to their
        // defaults and each is named in a WARN line.
        assertEquals(100, IRConfig.integer(IRConfig.SENSOR_RANGE));
        assertEquals(1.0, IRConfig.dbl(IRConfig.FOAM_HARDEN_SPEED));
        assertTrue(IRConfig.bool(IRConfig.SAFE_OPS));
        String warn = ERR.toString();
        assertTrue(warn.contains("WARN") && warn.contains("foam.harden_speed") && warn.contains("personal.ops_can_open"), warn);
        s = Files.readString(f);
        // Loading rewrites the file: the unknown key is dropped, the accepted value is kept, and
        // rejected entries are reset.
        assertFalse(s.contains("bogus"));
        assertTrue(s.contains("\"monitoring.sensor_range\": 100") && s.contains("\"foam.harden_speed\": 1.0"), s);
    }

    @Test
    void creativeTab() {
        class_1761 group = class_7923.field_44687.method_10223(IndustrialReborn.id("main"));
        // The tab is filled before reading; its entries must follow registry order.
        group.method_47313(new class_1761.class_8128(false, class_7225.class_7874.INSTANCE));
        Iterator<class_1799> it = group.method_47310().iterator();
        for (class_1792 item : class_7923.field_41178) {
            if (!class_7923.field_41178.method_10221(item).ns().equals(IndustrialReborn.MOD_ID)) continue;
            class_1799 s = it.next();
            assertSame(item, s.method_7909());
            // Energy items appear twice, first empty and then filled to capacity.
            if (item instanceof RcEnergyItem e) {
                assertEquals(0, e.getStoredEnergy(s));
                s = it.next();
                assertSame(item, s.method_7909());
                assertEquals(e.getEnergyCapacity(s), e.getStoredEnergy(s));
            }
        }
        // After the registry items come three pre-filled extras: a jetpack with 18,000 fuel, a
        // sprayer with 16 foam and a pack with 258 foam. Nothing follows them.
        class_1799 jet = it.next(), spray = it.next(), pack = it.next();
        assertEquals(List.of(IRItems.JETPACK, IRItems.CF_SPRAYER, IRItems.CF_PACK, 18000, 16, 258), List.of(jet.method_7909(),
                spray.method_7909(), pack.method_7909(), jet.method_57824(IRComponents.FUEL), spray.method_57824(IRComponents.FOAM),
                pack.method_57824(IRComponents.FOAM)));
        assertFalse(it.hasNext());
    }

    @Test
    void keyState() {
        IRClient.MODE.method_23481(true);
        host.client.field_1690.field_1903.method_23481(true);
        tick(1);
        // The real mode and jump bindings are both synced after one tick. The override is ORed in
        // with real keys, so jump stays set alongside FORWARD.
        assertEquals(Keys.MODE | Keys.JUMP, Keys.get(player));
        IRClient.MODE.method_23481(false);
        Keys.testOverride = Keys.FORWARD;
        tick(1);
        assertEquals(Keys.JUMP | Keys.FORWARD, Keys.get(player));
        host.server.disconnect(player);
        // A disconnected player reads as no keys held.
        assertEquals(0, Keys.get(player));
        host.client.field_1690.field_1903.method_23481(false);
        Keys.testOverride = 0;
        // The shared player is replaced by a fresh join so that later tests have a connected
        // player.
        player = host.server.join("Steve", 0.5, 65, 0.5);
    }

    @Test
    void plainContent() {
        player.method_5673(class_1304.field_6174, new class_1799(IRItems.COMPOSITE_VEST));
        // Wearing the vest gives an armour value of 6. The slot is emptied again straight away.
        assertEquals(6, player.method_6096());
        player.method_5673(class_1304.field_6174, class_1799.field_8037);

        class_2338 rs = new class_2338(-6, 65, -6), stone = new class_2338(-6, 65, -5);
        hold(IRItems.REINFORCED_STONE, 1);
        useOn(rs.method_10074(), class_2350.field_11036);
        set(stone, class_2246.field_10340);
        assertEquals(80f, at(rs).method_26214(world, rs));
        assertEquals(90f, at(rs).method_26204().method_9520());
        // A power-4 explosion next to both blocks removes the ordinary block but leaves the
        // reinforced stone. Its two values read above are 80 and 90.
        world.method_8437(null, -5.5, 65.5, -5.5, 4f, class_1937.class_7867.field_40891);
        assertTrue(at(rs).method_27852(IRBlocks.REINFORCED_STONE));
        assertTrue(at(stone).method_26215());

        class_2338 door = new class_2338(3, 65, 3);
        hold(IRItems.REINFORCED_DOOR, 1);
        useOn(door.method_10074(), class_2350.field_11036);
        assertTrue(at(door).method_27852(IRBlocks.REINFORCED_DOOR));
        hold(class_1799.field_8037);
        useOn(door, class_2350.field_11043);
        // An empty-hand use does not open the door.
        assertFalse(at(door).method_11654(class_2323.OPEN));
        set(door.method_10069(1, 0, 0), class_2246.field_10002);
        // A neighbouring block opens it, and both halves show OPEN.
        assertTrue(at(door).method_11654(class_2323.OPEN));
        assertTrue(at(door.method_10084()).method_11654(class_2323.OPEN));
        world.method_22352(door.method_10084(), true);
        hold(IRItems.REINFORCED_DOOR, 1);
        useOn(door.method_10069(0, -1, 3), class_2350.field_11036);
        world.method_22352(door.method_10069(0, 0, 3), true);
        assertTrue(at(door).method_26215() && at(door.method_10069(0, 1, 3)).method_26215());
        // One door is broken from its top half and the other from its bottom half. Both leave no
        // blocks behind and each drops exactly one door item, so the list is [1, 1].
        assertEquals(List.of(1, 1), world.method_8390(class_1542.class, new class_238(door).method_1009(1, 2, 4), e -> true).stream()
                .map(e -> e.method_6983().method_31574(IRItems.REINFORCED_DOOR) ? e.method_6983().method_7947() : 0).toList());
    }
}
