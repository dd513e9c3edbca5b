package net.telbevex.pings.network;

import net.telbevex.pings.client.ClientSignalStore;

public final class SignalClientboundPayloadHandler {
    private SignalClientboundPayloadHandler() {
    }

    /**
     * Stores the broadcast unchanged. Expiry and filtering happen later, in ClientSignalStore and
     * the HUD.
     */
    public static void handleBroadcast(SignalBroadcastPayload payload) {
        ClientSignalStore.add(payload);
    }
}
