/*
 * Registers client-only setup on Forge's mod event bus: the key-mapping event is handed to
 * SignalKeyMappings, and the HUD overlay is registered under "signal_hud".
 */
package net.telbevex.pings.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed only on the client side, and on the mod bus, where these registration events are
 * posted.
 */
@Mod.EventBusSubscriber(modid = "ams_pings", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class SignalClientModEvents {

    private SignalClientModEvents() {
    }

    @SubscribeEvent
    public static void registerKeys(final RegisterKeyMappingsEvent event) {
        SignalKeyMappings.register(event);
    }

    @SubscribeEvent
    public static void registerGuiOverlays(final RegisterGuiOverlaysEvent event) {
        // Drawn above all other registered overlays.
        event.registerAboveAll("signal_hud", SignalHudOverlay.OVERLAY);
    }
}
