// Stand-in for Minecraft's EntityRendererFactory (class_5617): makes an entity renderer from a context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> method_32166(class_5618 ctx);

    /** EntityRendererFactory.Context. */
    final class class_5618 {}
}
