// Stand-in for Minecraft's EntityRenderer (class_897): draws an entity into vertex buffers.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_5617.class_5618 context;
    protected float field_4673;

    protected class_897(class_5617.class_5618 ctx) { context = ctx; }

    /** The base adds nothing of its own (the game would draw a name tag here). */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 buffers, int light) {}

    public abstract class_2960 method_3931(T entity);
}
