package net.telbevex.pings.client;

import net.telbevex.pings.network.SignalClientboundPayloadHandler;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public final class AmsPingsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Both key mappings are registered during client init, before the tick handler starts
        // polling them.
        KeyBindingHelper.registerKeyBinding(SignalKeyMappings.PING_SELF);
        KeyBindingHelper.registerKeyBinding(SignalKeyMappings.PING_TARGET);

        // Key presses are handled once per client tick, while the HUD overlay draws the markers on
        // every frame.
        ClientTickEvents.END_CLIENT_TICK.register(SignalClientEvents::onClientTick);
        HudRenderCallback.EVENT.register(SignalHudOverlay::render);
        SignalClientboundPayloadHandler.registerClient();
    }
}
