// Stand-in for Minecraft's HandledScreen (class_465): draws a menu's background, slot items, labels and tooltip.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/**
 * Clicks on slots do nothing here, since mouse clicks reach only the buttons; the game's handled
 * screen turns them into slot actions sent to the server.
 */
public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176, field_2779 = 166, field_25267 = 8, field_25268 = 6, field_25269 = 8, field_25270 = 72;
    protected final class_2561 field_29347 = class_2561.method_43471("container.inventory");
    protected int field_2776, field_2800;
    protected final T field_2797;
    @Nullable protected class_1735 field_2787;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        field_2797 = handler;
    }

    public T method_17577() { return field_2797; }

    /** Centres the panel in the window. */
    @Override protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_2389(ctx, delta, mouseX, mouseY);
        super.method_25394(ctx, mouseX, mouseY, delta);
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(field_2776, field_2800, 0);
        field_2787 = null;
        // Every slot is drawn and can be hovered here, even disabled ones; the game skips slots
        // that are not enabled.
        for (class_1735 s : field_2797.field_7761) {
            ctx.method_51427(s.method_7677(), s.field_7873, s.field_7872);
            ctx.method_51431(field_22793, s.method_7677(), s.field_7873, s.field_7872);
            int mx = mouseX - field_2776 - s.field_7873, my = mouseY - field_2800 - s.field_7872;
            if (mx >= -1 && mx < 17 && my >= -1 && my < 17) field_2787 = s;
        }
        method_2388(ctx, mouseX, mouseY);
        ctx.method_51427(field_2797.method_34255(), mouseX - field_2776 - 8, mouseY - field_2800 - 8);
        ctx.method_51448().method_22909();
    }

    protected abstract void method_2389(class_332 ctx, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
        ctx.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
        ctx.method_51439(field_22793, field_29347, field_25269, field_25270, 0x404040, false);
    }

    protected void method_2380(class_332 ctx, int x, int y) {
        if (!field_2797.method_34255().method_7960() || field_2787 == null || !field_2787.method_7681()) return;
        class_1799 s = field_2787.method_7677();
        ctx.method_51446(field_22793, s.method_7950(class_1792.class_9635.field_51353, field_22787.field_1724, class_1836.field_41070),
                s.method_7909().method_32346(s), x, y);
    }

    @Override public void method_25432() {
        if (field_22787.field_1724 != null) field_2797.method_7595(field_22787.field_1724);
    }

    /** Escape: the player closes the menu, on the server too. */
    @Override public void method_25419() { class_1703.closeFromClient(field_2797); }
}
