/*
 * Client entry point that wires pinging into the client lifecycle. It registers the two key
 * mappings and polls them at the end of every client tick. It draws active signals on the HUD each
 * frame and installs the receiver that fills the client signal store from server broadcasts.
 * Container screens get their own key hook, because the tick handler does nothing while any screen
 * is open.
 */
package net.telbevex.pings.client;

import net.telbevex.pings.network.SignalClientboundPayloadHandler;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.minecraft.class_465;

public final class AmsPingsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(SignalKeyMappings.PING_SELF);
        KeyBindingHelper.registerKeyBinding(SignalKeyMappings.PING_TARGET);

        ClientTickEvents.END_CLIENT_TICK.register(SignalClientEvents::onClientTick);
        HudRenderCallback.EVENT.register(SignalHudOverlay::render);
        SignalClientboundPayloadHandler.registerClient();

        // In a container screen the target key pings the hovered item, and a sent ping consumes
        // the key.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (screen instanceof class_465<?> containerScreen) {
                ScreenKeyboardEvents.allowKeyPress(screen).register((current, key, scancode, modifiers) ->
                        !SignalClientEvents.handleContainerKeyPressed(containerScreen, key, scancode));
            }
        });
    }
}
