/*
 * Registers each payload codec with Fabric for its direction. It also registers a server receiver
 * that hands each request to SignalServerPayloadHandler through the server's execute, so the
 * handling runs on the server thread rather than the network thread. sendToPlayer is the outbound
 * path that handler uses.
 */
package net.telbevex.pings.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class SignalNetworking {
    private SignalNetworking() {
    }

    public static void registerServer() {
        PayloadTypeRegistry.playC2S().register(SignalRequestPayload.TYPE, SignalRequestPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(SignalBroadcastPayload.TYPE, SignalBroadcastPayload.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(
                SignalRequestPayload.TYPE,
                (payload, context) -> context.server().execute(() -> SignalServerPayloadHandler.handleRequest(payload, context.player()))
        );
    }

    public static void sendToPlayer(class_3222 player, SignalBroadcastPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }
}
