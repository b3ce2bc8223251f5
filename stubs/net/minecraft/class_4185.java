// Stand-in for Minecraft's ButtonWidget (class_4185): a labelled button that runs its action when pressed.
package net.minecraft;

public class class_4185 {
    private final class_2561 message;
    private final class_4241 onPress;
    public final int x, y, width, height;
    public boolean field_22763 = true, field_22764 = true;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    public class_2561 method_25369() { return message; }

    public void method_25306() { onPress.method_25345(this); }

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        class_327 font = class_310.method_1551().field_1772;
        // No hovered texture is drawn here; the game switches to the highlighted button sprite
        // under the mouse.
        ctx.method_52706(class_2960.method_60656(field_22763 ? "widget/button" : "widget/button_disabled"), x, y, width, height);
        ctx.method_51439(font, message, x + (width - font.method_27525(message)) / 2, y + (height - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0, true);
    }

    /** A left click inside an active, visible button presses it. */
    public boolean method_25402(double mx, double my, int button) {
        if (!field_22763 || !field_22764 || button != 0 || mx < x || my < y || mx >= x + width || my >= y + height) return false;
        // No click sound plays here, unlike the game, which plays one when a button is clicked.
        method_25306();
        return true;
    }

    @FunctionalInterface
    public interface class_4241 {
        void method_25345(class_4185 button);
    }

    /** ButtonWidget.Builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        public class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress); }
    }
}
