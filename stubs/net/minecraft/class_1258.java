// Stand-in for Minecraft's DoubleInventory (intermediary class_1258): two halves seen as one.
package net.minecraft;

/**
 * It only reads, unlike Minecraft's DoubleInventory, which can also set and remove stacks.
 */
public class class_1258 implements class_1263 {
    private final class_1263 first;
    private final class_1263 second;

    public class_1258(class_1263 first, class_1263 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int method_5439() {
        return first.method_5439() + second.method_5439();
    }

    @Override
    public class_1799 getStack(int slot) {
        return slot < first.method_5439() ? first.getStack(slot) : second.getStack(slot - first.method_5439());
    }
}
