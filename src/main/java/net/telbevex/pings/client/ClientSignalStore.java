/*
 * Keeps the signals received from the server on the client, giving each one an absolute expiry
 * time in wall-clock milliseconds when it arrives. Expired entries are pruned lazily, only when
 * the list is read. Readers get an immutable snapshot, so drawing code cannot change the store.
 * Writes arrive through the client-thread callback of the broadcast handler, and reads come from
 * HUD rendering.
 */
package net.telbevex.pings.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.telbevex.pings.network.SignalBroadcastPayload;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_638;

public final class ClientSignalStore {
    private static final List<ActiveSignal> SIGNALS = new ArrayList<>();

    private ClientSignalStore() {
    }

    public static void add(SignalBroadcastPayload payload) {
        // Expiry is computed from wall-clock time: a 3000 ms duration received at time 10000
        // expires at 13000.
        long expiresAt = System.currentTimeMillis() + payload.durationMs();
        SIGNALS.add(new ActiveSignal(
                payload.signalId(),
                payload.senderId(),
                payload.senderName(),
                payload.label(),
                payload.dimension(),
                new class_243(payload.x(), payload.y(), payload.z()),
                payload.color(),
                expiresAt,
                payload.followsSender(),
                payload.showForSender(),
                payload.itemIcon().method_7972()
        ));
    }

    public static List<ActiveSignal> activeSignals() {
        long now = System.currentTimeMillis();
        Iterator<ActiveSignal> iterator = SIGNALS.iterator();
        while (iterator.hasNext()) {
            // An entry is dropped once now reaches expiresAt, so a signal with a zero or negative
            // duration never appears in a snapshot.
            if (iterator.next().expiresAt() <= now) {
                iterator.remove();
            }
        }
        return List.copyOf(SIGNALS);
    }

    /**
     * One stored broadcast, where position is the point carried by the payload and expiresAt is in
     * epoch milliseconds.
     */
    public record ActiveSignal(
            UUID signalId,
            UUID senderId,
            String senderName,
            String label,
            class_2960 dimension,
            class_243 position,
            int color,
            long expiresAt,
            boolean followsSender,
            boolean showForSender,
            class_1799 itemIcon
    ) {
        /**
         * For a fixed signal this returns the stored point. For a following signal it looks up the
         * sender by UUID in the level, interpolates that player by partialTick and raises the
         * result by method_17682() plus 1.25. If no such player is found, it falls back to the
         * stored point.
         */
        public class_243 position(class_638 level, float partialTick) {
            if (!followsSender) {
                return position;
            }

            class_1657 player = level.method_18470(senderId);
            if (player == null) {
                return position;
            }

            return player.method_30950(partialTick).method_1031(0.0, player.method_17682() + 1.25, 0.0);
        }
    }
}
