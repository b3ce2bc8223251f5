// Stand-in for Minecraft's Generic3x3ContainerScreen (class_480): the screen of the vanilla 3x3 menu.
package net.minecraft;

public class class_480 extends class_465<class_1716> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/gui/container/dispenser.png");

    public class_480(class_1716 handler, class_1661 inventory, class_2561 title) { super(handler, inventory, title); }

    @Override
    protected void method_25426() {
        super.method_25426();
        field_25267 = (field_2792 - field_22793.method_27525(field_22785)) / 2;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        method_2380(ctx, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        ctx.method_25302(TEXTURE, field_2776, field_2800, 0, 0, field_2792, field_2779);
    }
}
