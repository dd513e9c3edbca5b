// Stand-in for Minecraft's BlockHitResult (intermediary class_3965).
package net.minecraft;

/**
 * Lacks Minecraft's hit side and vector.
 */
public class class_3965 extends class_239 {
    private final class_2338 blockPos;

    public class_3965(class_240 type, class_2338 blockPos) {
        super(type);
        this.blockPos = blockPos;
    }

    public class_2338 method_17777() {
        return blockPos;
    }
}
