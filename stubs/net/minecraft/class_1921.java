// Stand-in for Minecraft's RenderLayer (class_1921): one instance per name and texture.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Only a name and a texture are kept, whereas a real layer also holds its vertex format and render
 * phases.
 */
public final class class_1921 {
    private static final Map<String, class_1921> LAYERS = new HashMap<>();
    public final String name;
    @Nullable public final class_2960 texture;

    private class_1921(String name, @Nullable class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    private static class_1921 of(String name, @Nullable class_2960 texture) {
        return LAYERS.computeIfAbsent(name + "|" + texture, k -> new class_1921(name, texture));
    }

    public static class_1921 method_23577() { return of("solid", null); }
    public static class_1921 method_23581() { return of("cutout", null); }
    public static class_1921 method_23578(class_2960 texture) { return of("entity_cutout_no_cull", texture); }

    @Override public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
