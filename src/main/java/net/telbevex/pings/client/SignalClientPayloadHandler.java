package net.telbevex.pings.client;

import net.telbevex.pings.network.SignalBroadcastPayload;

public final class SignalClientPayloadHandler {
    private SignalClientPayloadHandler() {
    }

    /**
     * Stores the broadcast unchanged. Expiry and filtering happen later, in ClientSignalStore and
     * the HUD.
     */
    public static void handleBroadcast(SignalBroadcastPayload payload) {
        ClientSignalStore.add(payload);
    }
}
