/*
 * Draws a toolbox's contents in a tooltip as a fixed grid of 4 by 2 bundle-style slots. Items fill
 * the slots in list order, and empty slots are still drawn. The reported width and height match
 * the background size plus a small margin.
 */
package dev.eml.industrialreborn.client;

import dev.eml.industrialreborn.item.ToolboxItem;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5684;

public record ToolboxTooltip(List<class_1799> items) implements class_5684 {

    private static final class_2960 SLOT = class_2960.method_60656("container/bundle/slot");
    private static final class_2960 BG = class_2960.method_60656("container/bundle/background");

    /**
     * Each cell is 18 pixels wide and 20 tall, so the grid shows at most 8 items.
     */
    private static final int COLS = 4, ROWS = 2, W = 18, H = 20;

    public ToolboxTooltip(ToolboxItem.Contents contents) {
        this(contents.items());
    }

    public int method_32661() {
        // The height is 2 * 20 + 4 = 44, which leaves 2 pixels below the 42-pixel background.
        return ROWS * H + 4;
    }

    public int method_32664(class_327 font) {
        // The width is 4 * 18 + 2 = 74, the same as the background width.
        return COLS * W + 2;
    }

    public void method_32666(class_327 font, int x, int y, class_332 g) {
        g.method_52706(BG, x, y, COLS * W + 2, ROWS * H + 2);
        for (int i = 0; i < COLS * ROWS; i++) {
            // Example: i = 5 gives column 1 and row 1, so the slot is drawn at x + 19, y + 21.
            int sx = x + 1 + (i % COLS) * W;
            int sy = y + 1 + (i / COLS) * H;
            g.method_52707(SLOT, sx, sy, 0, W, H);
            // Items past the eighth are never drawn. A shorter list leaves the remaining slots
            // empty.
            if (i < items.size()) {
                class_1799 s = items.get(i);
                g.method_51428(s, sx + 1, sy + 1, i); // slot index as the render seed
                // Drawn after the item so that the count overlay sits on top of it.
                g.method_51431(font, s, sx + 1, sy + 1);
            }
        }
    }
}
