// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): a sync id and its slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public int field_7763;
    public final List<class_1735> field_7761 = new ArrayList<>();

    /**
     * Adds a slot for each index of the inventory, numbered on from the slots already there.
     */
    public void addSlots(class_1263 inventory) {
        for (int index = 0; index < inventory.method_5439(); index++) {
            class_1735 slot = new class_1735(inventory, index);
            slot.field_7874 = field_7761.size();
            field_7761.add(slot);
        }
    }
}
