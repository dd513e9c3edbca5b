// Stand-in for Minecraft's Inventory (intermediary class_1263).
package net.minecraft;

public interface class_1263 {
    int method_5439();

    class_1799 getStack(int slot);
}
