/*
 * Sets up the client side. It registers the mode key, screens for four menus, the toolbox tooltip,
 * renderers for three carts and the mining laser, one render layer for several blocks, and a
 * toolbox model predicate. On every client tick, tick() packs four held keys into a bit mask,
 * stores it in Keys.local, and sends it to the server only when it changes. The same tick drives
 * the looping jetpack sound from the flag that JetpackItem sets when thrust fires locally.
 */
package dev.eml.industrialreborn.client;

import dev.eml.industrialreborn.IndustrialReborn;
import dev.eml.industrialreborn.item.JetpackItem;
import dev.eml.industrialreborn.item.ToolboxItem;
import dev.eml.industrialreborn.net.IRNetwork;
import dev.eml.industrialreborn.net.Keys;
import dev.eml.industrialreborn.registry.IRBlocks;
import dev.eml.industrialreborn.registry.IREntities;
import dev.eml.industrialreborn.registry.IRItems;
import dev.eml.industrialreborn.registry.IRMenus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.minecraft.class_1921;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3929;
import net.minecraft.class_5272;
import net.minecraft.class_5602;
import net.minecraft.class_925;

public final class IRClient implements ClientModInitializer {

    /** The mode key, left Alt by default. */
    public static final class_304 MODE = new class_304("key.industrialreborn.mode",
            class_3675.class_307.field_1668, 342, "key.categories.industrialreborn");

    /**
     * The last mask sent to the server. -1 matches no real mask, so the first mask after joining
     * is always sent.
     */
    private static int sent = -1;
    private static JetpackSound jetpackSound;

    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(MODE);
        // Keys.localCheck counts a player as local only when it is this client's own player.
        Keys.localCheck = player -> player == class_310.method_1551().field_1724;
        ClientTickEvents.END_CLIENT_TICK.register(IRClient::tick);

        class_3929.method_17542(IRMenus.SAFE, SafeScreen::new);
        class_3929.method_17542(IRMenus.TRADE_O_MAT, TradeOMatScreen::new);
        class_3929.method_17542(IRMenus.THERMAL_MONITOR, ThermalMonitorScreen::new);
        class_3929.method_17542(IRMenus.ENERGY_CART, CartScreen::new);

        // Only ToolboxItem.Contents data gets a custom tooltip component; any other data returns
        // null.
        TooltipComponentCallback.EVENT.register(data -> data instanceof ToolboxItem.Contents c
                ? new ToolboxTooltip(c) : null);

        // All three cart entities share one minecart renderer built with the same model layer.
        EntityRendererRegistry.register(IREntities.BATBOX_CART,
                ctx -> new class_925(ctx, class_5602.field_27614));
        EntityRendererRegistry.register(IREntities.MFE_CART,
                ctx -> new class_925(ctx, class_5602.field_27614));
        EntityRendererRegistry.register(IREntities.MFSU_CART,
                ctx -> new class_925(ctx, class_5602.field_27614));
        EntityRendererRegistry.register(IREntities.MINING_LASER, LaserRenderer::new);

        // These five blocks are all drawn in the same render layer.
        BlockRenderLayerMap.INSTANCE.putBlocks(class_1921.method_23581(),
                IRBlocks.IRON_FENCE, IRBlocks.IRON_SCAFFOLD, IRBlocks.REINFORCED_DOOR,
                IRBlocks.DYNAMITE_STICK, IRBlocks.RUBBER_SHEET);

        // Model predicate: 1 when the toolbox is full.
        class_5272.method_27879(IRItems.TOOLBOX, IndustrialReborn.id("full"),
                (stack, level, entity, seed) -> ToolboxItem.full(stack) ? 1.0F : 0.0F);
    }

    private static void tick(class_310 mc) {
        // Without a player, the mask and sent state are reset, so stale held keys don't stay
        // applied and the next session sends its mask afresh.
        if (mc.field_1724 == null) {
            sent = -1;
            Keys.local = 0;
            return;
        }
        boolean focus = mc.field_1755 == null; // keys don't fight chat or inventory screens
        int mask = 0;
        // MODE is the mode key; BOOST, FORWARD and JUMP come from three of the game's option key
        // bindings. No key counts while a screen is open. Example: the mode key plus the jump key
        // gives mask 9.
        if (focus && MODE.method_1434()) mask |= Keys.MODE;
        if (focus && mc.field_1690.field_1867.method_1434()) mask |= Keys.BOOST;
        if (focus && mc.field_1690.field_1894.method_1434()) mask |= Keys.FORWARD;
        if (focus && mc.field_1690.field_1903.method_1434()) mask |= Keys.JUMP;
        mask |= Keys.testOverride; // test seam; sent and applied locally like real keys
        Keys.local = mask;
        // If the packet can't be sent, sent stays unchanged, so the same mask is tried again on
        // the next tick.
        if (mask != sent && ClientPlayNetworking.canSend(IRNetwork.KeyState.TYPE)) {
            ClientPlayNetworking.send(new IRNetwork.KeyState(mask));
            sent = mask;
        }

        // The jetpack sound: loops while thrust is reported locally and follows the player; it
        // stops after a few ticks without thrust.
        boolean fired = JetpackItem.firedLocally;
        // The flag is consumed every tick, so thrust must be reported again on each tick to count
        // as firing.
        JetpackItem.firedLocally = false;
        // A new sound starts only when none exists or the previous one is no longer playing
        // (finished, or dropped by the sound manager); a sound that is still playing is reused.
        if (fired && (jetpackSound == null || !mc.method_1483().method_4877(jetpackSound))) {
            jetpackSound = new JetpackSound(mc.field_1724);
            mc.method_1483().method_4873(jetpackSound);
        }
        // keep runs on every tick, so each quiet tick raises the idle count until the sound ends
        // itself.
        if (jetpackSound != null) jetpackSound.keep(fired);
    }
}
