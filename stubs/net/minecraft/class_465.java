// Stand-in for Minecraft's HandledScreen (intermediary class_465): implements the mod's accessor, as Mixin does when the game loads.
package net.minecraft;

import net.telbevex.pings.client.mixin.AbstractContainerScreenAccessor;

public class class_465<T extends class_1703> extends class_437 implements AbstractContainerScreenAccessor {
    /** The hovered slot, set by the start. */
    public class_1735 field_2787;
    private final T handler;

    public class_465(T handler) {
        this.handler = handler;
    }

    public T method_17577() {
        return handler;
    }

    @Override
    public class_1735 amsPings$getHoveredSlot() {
        return field_2787;
    }
}
