/*
 * Draws the energy cart's menu: a fixed 176 by 166 background, a horizontal charge bar, and the
 * energy and capacity as numbers, all read from the menu on every frame.
 */
package dev.eml.industrialreborn.client;

import dev.eml.industrialreborn.IndustrialReborn;
import dev.eml.industrialreborn.menu.CartMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class CartScreen extends class_465<CartMenu> {
    private static final class_2960 BG = IndustrialReborn.id("textures/gui/electric_block.png");
    private static final int TEXT = 0x404040;

    public CartScreen(CartMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        field_2792 = 176;
        field_2779 = 166;
        // Places the inventory label 96 pixels above the bottom plus 2, at y = 72.
        field_25270 = field_2779 - 96 + 2;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the title using its rendered width.
        field_25267 = (field_2792 - field_22793.method_27525(field_22785)) / 2;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        super.method_25394(graphics, mouseX, mouseY, partialTicks);
        // Tooltips are drawn last so they appear above the slots and labels.
        method_2380(graphics, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTicks, int mouseX, int mouseY) {
        graphics.method_25302(BG, field_2776, field_2800, 0, 0, field_2792, field_2779);
        long capacity = field_2797.capacity();
        long energy = Math.min(field_2797.energy(), capacity);
        // Nothing more is drawn when energy or capacity is zero or below, which also avoids
        // dividing by zero. Example: 500 of 1000 gives barWidth 12, drawn 13 pixels wide from u
        // 176, v 14. Energy is clamped to capacity, so the bar never exceeds 25 pixels.
        if (energy <= 0 || capacity <= 0) return;
        int barWidth = (int) (24.0 * energy / capacity);
        graphics.method_25302(BG, field_2776 + 79, field_2800 + 34, 176, 14, barWidth + 1, 16);
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        super.method_2388(graphics, mouseX, mouseY);
        long capacity = field_2797.capacity();
        long energy = Math.min(field_2797.energy(), capacity);
        graphics.method_51439(field_22793,
                class_2561.method_43471("gui.industrialreborn.power_level"), 79, 25, TEXT, false);
        // Energy and capacity go on two lines at x 110; the energy shown is the clamped value, so
        // it never exceeds the capacity below it.
        graphics.method_51433(field_22793, " " + energy, 110, 35, TEXT, false);
        graphics.method_51433(field_22793, "/" + capacity, 110, 45, TEXT, false);
    }
}
