// Stand-in for Minecraft's VertexConsumerProvider (class_4597); Recording keeps every vertex, per layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /**
     * Recording, Buffer and Vertex have no counterpart in the game's interface: they keep each
     * vertex's attributes in lists instead of drawing them.
     */
    final class Recording implements class_4597 {
        public final Map<class_1921, Buffer> buffers = new LinkedHashMap<>();

        @Override public Buffer getBuffer(class_1921 layer) { return buffers.computeIfAbsent(layer, l -> new Buffer()); }
    }

    final class Buffer implements class_4588 {
        public final List<Vertex> vertices = new ArrayList<>();

        private Vertex last() { return vertices.get(vertices.size() - 1); }

        @Override public class_4588 method_22912(float x, float y, float z) { vertices.add(new Vertex(x, y, z)); return this; }
        @Override public class_4588 method_39415(int argb) { last().color = argb; return this; }
        @Override public class_4588 method_22913(float u, float v) { last().u = u; last().v = v; return this; }
        @Override public class_4588 method_22922(int overlay) { last().overlay = overlay; return this; }
        @Override public class_4588 method_60803(int light) { last().light = light; return this; }
        @Override public class_4588 method_22914(float x, float y, float z) {
            Vertex v = last();
            v.nx = x;
            v.ny = y;
            v.nz = z;
            return this;
        }
    }

    final class Vertex {
        public final float x, y, z;
        public float u, v, nx, ny, nz;
        public int color, overlay, light;

        Vertex(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
