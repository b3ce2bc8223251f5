// Stand-in for Minecraft's MatrixStack (class_4587): a stack of pose and normal matrices (joml).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.add(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_22903() {
        class_4665 top = stack.getLast();
        stack.addLast(new class_4665(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }

    public void method_22909() { stack.removeLast(); }
    public class_4665 method_23760() { return stack.getLast(); }

    public void method_46416(float x, float y, float z) { stack.getLast().pose.translate(x, y, z); }

    public void method_22905(float x, float y, float z) {
        class_4665 top = stack.getLast();
        top.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0) top.normal.scale(-1);
            return;
        }
        float f = 1 / x, g = 1 / y, h = 1 / z, i = (float) (1 / Math.cbrt(f * g * h));
        top.normal.scale(i * f, i * g, i * h);
    }

    public void method_22907(Quaternionf rotation) {
        class_4665 top = stack.getLast();
        top.pose.rotate(rotation);
        top.normal.rotate(rotation);
    }

    /** MatrixStack.Entry: the live matrices of one stack level. */
    public static final class class_4665 {
        final Matrix4f pose;
        final Matrix3f normal;

        class_4665(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f method_23761() { return pose; }
        public Matrix3f method_23762() { return normal; }
    }
}
