// Stand-in for Fabric API's ScreenKeyboardEvents: each screen's own allowKeyPress event; the first listener answering false cancels the key.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

public final class ScreenKeyboardEvents {
    private static final Map<class_437, Event<AllowKeyPress>> ALLOW_KEY_PRESS = new WeakHashMap<>();

    private ScreenKeyboardEvents() {
    }

    public static Event<AllowKeyPress> allowKeyPress(class_437 screen) {
        return ALLOW_KEY_PRESS.computeIfAbsent(screen, key -> new Event<>(listeners -> (current, keyCode, scancode, modifiers) ->
                listeners.stream().allMatch(listener -> listener.allowKeyPress(current, keyCode, scancode, modifiers))));
    }

    public interface AllowKeyPress {
        boolean allowKeyPress(class_437 screen, int key, int scancode, int modifiers);
    }
}
