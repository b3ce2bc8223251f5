/*
 * Draws a heat monitor panel from the values of a ThermalMonitorMenu: a grid of step buttons, a
 * heat bar with a threshold marker, and text lines. It reads heat(), maxHeat(), threshold() and
 * hasCard() again on every frame. A button sends only its index to the server through the menu's
 * sync id. STEPS must therefore have the same order on both sides.
 */
package dev.eml.industrialreborn.client;

import dev.eml.industrialreborn.menu.ThermalMonitorMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public class ThermalMonitorScreen extends class_465<ThermalMonitorMenu> {

    public ThermalMonitorScreen(ThermalMonitorMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        // The panel is 196 by 104 pixels. The heat bar width and the right-aligned label further
        // down are both derived from this width.
        this.field_2792 = 196;
        this.field_2779 = 104;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // One button per step, in rows of four
        for (int i = 0; i < ThermalMonitorMenu.STEPS.length; i++) {
            int step = ThermalMonitorMenu.STEPS[i];
            // The index is copied into a final local so that each lambda captures its own button's
            // index, not the shared loop counter.
            final int id = i;
            int col = i % 4;
            int row = i / 4;
            // Only positive steps get a "+" because negative numbers already carry their "-". For
            // example, index 5 gives column 1 and row 1, so its button sits at offset (54, 80)
            // inside the panel.
            method_37063(class_4185.method_46430(class_2561.method_43470((step > 0 ? "+" : "") + step),
                    b -> field_22787.field_1761.method_2900(field_2797.field_7763, id))
                .method_46434(field_2776 + 8 + col * 46, field_2800 + 60 + row * 20, 44, 18).method_46431());
        }
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float partial) {
        super.method_25394(g, mx, my, partial);
        // Tooltips are drawn after super.render so they appear above the widgets.
        method_2380(g, mx, my);
    }

    @Override
    protected void method_2389(class_332 g, float partial, int mx, int my) {
        int x = field_2776, y = field_2800;
        g.method_25294(x, y, x + field_2792, y + field_2779, 0xFFC6C6C6);
        g.method_25294(x, y, x + field_2792, y + 1, 0xFFFFFFFF);
        g.method_25294(x, y, x + 1, y + field_2779, 0xFFFFFFFF);
        g.method_25294(x, y + field_2779 - 1, x + field_2792, y + field_2779, 0xFF555555);
        g.method_25294(x + field_2792 - 1, y, x + field_2792, y + field_2779, 0xFF555555);
        // Heat bar, y 44-53
        int bx = x + 8, by = y + 44, bw = field_2792 - 16;
        // The dark track is always drawn, so an empty bar still shows when there is no reading.
        g.method_25294(bx, by, bx + bw, by + 10, 0xFF373737);
        // The fill is skipped when maxHeat is zero, which would divide by zero. It is also skipped
        // when heat is negative, which the foreground shows as no reactor.
        if (field_2797.maxHeat() > 0 && field_2797.heat() >= 0) {
            // Widening to long stops bw * heat from overflowing int. Math.min caps the fill at the
            // bar width when heat is above maxHeat. For example, bw 180, heat 5000 and maxHeat
            // 10000 give a fill of 90 pixels.
            int fill = (int) Math.min(bw, (long) bw * field_2797.heat() / field_2797.maxHeat());
            // The fill turns red as soon as heat reaches the threshold, not only when it goes past
            // it.
            int color = field_2797.heat() >= field_2797.threshold() ? 0xFFD03020 : 0xFF30A040;
            g.method_25294(bx, by + 1, bx + fill, by + 9, color);
            // Threshold marker
            int tx = (int) Math.min(bw, (long) bw * field_2797.threshold() / field_2797.maxHeat());
            // The marker is a one-pixel line that extends 2 pixels above and below the bar, so it
            // stays visible over either fill colour.
            g.method_25294(bx + tx, by - 2, bx + tx + 1, by + 12, 0xFFFFFF00);
        }
    }

    @Override
    protected void method_2388(class_332 g, int mx, int my) {
        g.method_51439(field_22793, field_22785, 8, 6, 0x404040, false);
        // A negative heat replaces the whole heat line with the no-reactor message.
        class_2561 hl = field_2797.heat() < 0
                ? class_2561.method_43471("gui.industrialreborn.no_reactor")
                : class_2561.method_43469("gui.industrialreborn.heat", field_2797.heat(), field_2797.maxHeat());
        g.method_51439(field_22793, hl, 8, 18, 0x404040, false);
        g.method_51439(field_22793, class_2561.method_43469("gui.industrialreborn.threshold", field_2797.threshold()),
                8, 30, 0x404040, false);
        if (field_2797.hasCard()) {
            // Right-aligned
            class_2561 rc = class_2561.method_43471("gui.industrialreborn.remote");
            // These coordinates are relative to the panel. Subtracting the text width from
            // field_2792 - 8 makes the text end 8 pixels from the right edge.
            g.method_51439(field_22793, rc, field_2792 - 8 - field_22793.method_27525(rc), 6, 0x2050A0, false);
        }
    }
}
