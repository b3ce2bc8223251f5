/*
 * Draws the trade machine screen in one of two modes, chosen by the menu's owner flag. The owner
 * sees the open texture and a lifetime trade count. Anyone else sees the closed texture with want,
 * offer and stock labels. Dynamic values are read from the menu on every frame.
 */
package dev.eml.industrialreborn.client;

import dev.eml.industrialreborn.IndustrialReborn;
import dev.eml.industrialreborn.menu.TradeOMatMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class TradeOMatScreen extends class_465<TradeOMatMenu> {

    private static final class_2960 OPEN = IndustrialReborn.id("textures/gui/trade_o_mat_open.png");
    private static final class_2960 CLOSED = IndustrialReborn.id("textures/gui/trade_o_mat_closed.png");

    private static final int TEXT = 0x404040;

    public TradeOMatScreen(TradeOMatMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        field_2792 = 176;
        field_2779 = 166;
        // Player inventory label position
        field_25270 = field_2779 - 96 + 2;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Center the title
        field_25267 = (field_2792 - field_22793.method_27525(field_22785)) / 2;
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        super.method_25394(g, mouseX, mouseY, partialTick);
        method_2380(g, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
        // The texture is drawn from its top-left corner at the full panel size, 176 by 166.
        g.method_25302(field_2797.owner ? OPEN : CLOSED, field_2776, field_2800, 0, 0, field_2792, field_2779);
    }

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        // super draws the centred title and the inventory label before the mode-specific text.
        super.method_2388(g, mouseX, mouseY);
        if (field_2797.owner) {
            g.method_51439(field_22793, class_2561.method_43471("gui.industrialreborn.total_trades0"), 112, 20, TEXT, false);
            g.method_51439(field_22793, class_2561.method_43471("gui.industrialreborn.total_trades1"), 112, 28, TEXT, false);
            g.method_51433(field_22793, String.valueOf(field_2797.totalTrades()), 112, 36, TEXT, false);
        } else {
            g.method_51439(field_22793, class_2561.method_43471("gui.industrialreborn.want"), 12, 23, TEXT, false);
            g.method_51439(field_22793, class_2561.method_43471("gui.industrialreborn.offer"), 12, 42, TEXT, false);
            g.method_51439(field_22793, class_2561.method_43471("gui.industrialreborn.stock"), 12, 60, TEXT, false);
            // The stock number turns red when it is zero or below.
            int n = field_2797.stock();
            g.method_51433(field_22793, String.valueOf(n), 50, 60, n > 0 ? TEXT : 0xFF5555, false);
        }
    }
}
