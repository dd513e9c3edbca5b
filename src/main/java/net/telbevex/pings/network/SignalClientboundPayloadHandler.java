/*
 * Client half of the broadcast channel. The global receiver hops each broadcast payload onto the
 * client thread and adds it to the client signal store. The HUD then draws the signal there until
 * it expires.
 */
package net.telbevex.pings.network;

import net.telbevex.pings.client.ClientSignalStore;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class SignalClientboundPayloadHandler {
    private SignalClientboundPayloadHandler() {
    }

    /**
     * Each broadcast is handed to handleBroadcast on the client thread through execute().
     */
    public static void registerClient() {
        ClientPlayNetworking.registerGlobalReceiver(
                SignalBroadcastPayload.TYPE,
                (payload, context) -> context.client().execute(() -> handleBroadcast(payload))
        );
    }

    public static void handleBroadcast(SignalBroadcastPayload payload) {
        ClientSignalStore.add(payload);
    }
}
