// Stand-in for Minecraft's MinecartEntityRenderer (class_925): the minecart model from a model layer.
package net.minecraft;

public class class_925<T extends class_1688> extends class_897<T> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/minecart.png");
    public final class_5601 layer;

    public class_925(class_5617.class_5618 ctx, class_5601 layer) {
        super(ctx);
        this.layer = layer;
        field_4673 = 0.7F;
    }

    @Override public class_2960 method_3931(T entity) { return TEXTURE; }
}
