// Stand-in for Minecraft's Screen (class_437): a titled screen with buttons.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789, field_22790;
    /** The buttons added during init, in order. */
    public final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) { field_22785 = title; }

    public class_2561 method_25440() { return field_22785; }

    /** The client shows the screen: size, then init() adds the widgets. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        for (class_4185 b : buttons) b.method_25394(ctx, mouseX, mouseY, delta);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Clicks reach only the buttons here, with no focus change; the game's screen passes them
        // to every child element and focuses the one clicked.
        for (class_4185 b : buttons) if (b.method_25402(mouseX, mouseY, button)) return true;
        return false;
    }

    public void method_25393() {}
    public void method_25432() {}
    public void method_25419() { field_22787.method_1507(null); }
}
