// Stand-in for Minecraft's MatrixStack (intermediary class_4587): 2D translate and scale only.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    /** Each entry is {translateX, translateY, scaleX, scaleY}. */
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new float[] {0.0F, 0.0F, 1.0F, 1.0F});
    }

    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        float[] pose = stack.peek();
        pose[0] += pose[2] * x;
        pose[1] += pose[3] * y;
    }

    public void method_22905(float x, float y, float z) {
        float[] pose = stack.peek();
        pose[2] *= x;
        pose[3] *= y;
    }

    float[] top() {
        return stack.peek();
    }
}
