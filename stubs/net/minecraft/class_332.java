// Stand-in for Minecraft's DrawContext (class_332): records what is drawn, at its screen position, for a run to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class class_332 {
    /** kind: text, texture, sprite, fill or item; x/y on screen after the matrices. */
    public record Drawn(String kind, @Nullable String text, @Nullable class_2960 id, @Nullable class_1799 stack,
            int x, int y, int w, int h, int u, int v, int color) {}

    public final List<Drawn> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public class_4587 method_51448() { return matrices; }

    public List<String> texts() { return drawn.stream().filter(d -> d.kind.equals("text")).map(Drawn::text).toList(); }

    private void add(String kind, @Nullable String text, @Nullable class_2960 id, @Nullable class_1799 stack, int x, int y, int w, int h, int u, int v, int color) {
        Vector3f p = matrices.method_23760().method_23761().transformPosition(x, y, 0, new Vector3f());
        drawn.add(new Drawn(kind, text, id, stack, Math.round(p.x), Math.round(p.y), w, h, u, v, color));
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int w, int h) { add("texture", null, texture, null, x, y, w, h, u, v, 0); }
    public void method_52706(class_2960 sprite, int x, int y, int w, int h) { add("sprite", null, sprite, null, x, y, w, h, 0, 0, 0); }
    /**
     * The z level is dropped.
     */
    public void method_52707(class_2960 sprite, int x, int y, int z, int w, int h) { method_52706(sprite, x, y, w, h); }
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        add("fill", null, null, null, Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), 0, 0, color);
    }
    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) { return method_51433(font, text.getString(), x, y, color, shadow); }
    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        add("text", text, null, null, x, y, font.method_1727(text), font.field_2000, 0, 0, color);
        return x + font.method_1727(text) + (shadow ? 1 : 0);
    }
    public void method_51427(class_1799 stack, int x, int y) { method_51428(stack, x, y, 0); }
    public void method_51428(class_1799 stack, int x, int y, int seed) {
        if (!stack.method_7960()) add("item", null, null, stack.method_7972(), x, y, 16, 16, 0, 0, 0);
    }

    /** The count (when not 1) and the item bar over a slot's item. */
    public void method_51431(class_327 font, class_1799 stack, int x, int y) {
        // Leaves out the cooldown overlay the game draws over an item whose use is cooling down.
        if (stack.method_7960()) return;
        String count = String.valueOf(stack.method_7947());
        if (stack.method_7947() != 1) method_51433(font, count, x + 17 - font.method_1727(count), y + 9, 0xFFFFFF, true);
        class_1792 item = stack.method_7909();
        if (!item.method_31567(stack)) return;
        method_25294(x + 2, y + 13, x + 15, y + 15, 0xFF000000);
        method_25294(x + 2, y + 13, x + 2 + item.method_31569(stack), y + 14, item.method_31571(stack) | 0xFF000000);
    }

    /** A tooltip: its lines, then the component for its data (Fabric's callback decides). */
    public void method_51446(class_327 font, List<class_2561> lines, Optional<class_5632> data, int x, int y) {
        // Lays the lines out at fixed offsets from the point, with no background, frame or keeping
        // inside the screen as the game does.
        y -= 12;
        for (class_2561 line : lines) method_51439(font, line, x + 12, (y += 10) - 10, 0xFFFFFF, true);
        class_5684 c = data.map(d -> TooltipComponentCallback.EVENT.invoker().getComponent(d)).orElse(null);
        if (c != null) c.method_32666(font, x + 12, y, this);
    }
}
