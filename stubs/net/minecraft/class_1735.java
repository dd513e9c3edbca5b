// Stand-in for Minecraft's Slot (intermediary class_1735).
package net.minecraft;

/**
 * It only reads, while Minecraft's Slot also inserts and sets stacks.
 */
public class class_1735 {
    public final class_1263 field_7871;
    public int field_7874;
    private final int index;

    public class_1735(class_1263 inventory, int index) {
        field_7871 = inventory;
        this.index = index;
    }

    public int method_34266() {
        return index;
    }

    public class_1799 method_7677() {
        return field_7871.getStack(index);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public boolean method_7674(class_1657 player) {
        return true;
    }
}
