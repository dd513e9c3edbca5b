// Stand-in for Minecraft's DrawContext (intermediary class_332): records each draw as a line in screen coordinates; nothing is rasterised.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Text colour and shadow and a texture's UV region are ignored, though Minecraft's DrawContext
 * uses them; the stack overlay draws only the count, without Minecraft's durability bar or
 * cooldown.
 */
public class class_332 {
    public final List<String> lines = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        lines.add("fill " + at(x1, y1) + " " + at(x2, y2) + String.format(" #%08X", color));
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        float[] pose = matrices.top();
        lines.add("texture " + texture + " " + at(x, y) + " " + Math.round(width * pose[2]) + " " + Math.round(height * pose[3]));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        lines.add("item " + stack.method_7964().getString() + " x" + stack.method_7947() + " at " + at(x, y));
    }

    /**
     * The count overlay: the count in the item's lower right corner, when it is not 1.
     */
    public void method_51431(class_327 font, class_1799 stack, int x, int y) {
        if (stack.method_7947() != 1) {
            String count = String.valueOf(stack.method_7947());
            method_51433(font, count, x + 16 - font.method_1727(count), y + 8, 0xFFFFFFFF, true);
        }
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        lines.add("text \"" + text + "\" at " + at(x, y));
        return x + font.method_1727(text);
    }

    private String at(float x, float y) {
        float[] pose = matrices.top();
        return Math.round(pose[0] + pose[2] * x) + " " + Math.round(pose[1] + pose[3] * y);
    }
}
