/*
 * Shows the Personal Safe's menu as a single 176 by 222 background texture; the base screen draws
 * the slots, labels and tooltips on top.
 */
package dev.eml.industrialreborn.client;

import dev.eml.industrialreborn.IndustrialReborn;
import dev.eml.industrialreborn.menu.SafeMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class SafeScreen extends class_465<SafeMenu> {
    private static final class_2960 BG = IndustrialReborn.id("textures/gui/personal_safe.png");

    public SafeScreen(SafeMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        field_2792 = 176;
        field_2779 = 222;
        // Inventory label at 222 - 96 + 2 = 128.
        field_25270 = field_2779 - 96 + 2;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        super.method_25394(graphics, mouseX, mouseY, partialTicks);
        // Tooltips are drawn after everything else so they stay on top.
        method_2380(graphics, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTicks, int mouseX, int mouseY) {
        graphics.method_25302(BG, field_2776, field_2800, 0, 0, field_2792, field_2779);
    }
}
