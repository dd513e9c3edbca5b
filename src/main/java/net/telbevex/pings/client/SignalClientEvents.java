/*
 * Turns key presses into ping requests sent to the server. While no screen is open, each tick
 * drains the queued presses of both keys. The self key sends a self request, and the target key
 * casts a ray from the eyes up to the configured range and sends a point above the block it hits.
 * While a container screen is open, the screen key hook calls handleContainerKeyPressed instead,
 * which sends an item request for the hovered slot. Results are reported to the player as overlay
 * messages.
 */
package net.telbevex.pings.client;

import net.telbevex.pings.SignalConfig;
import net.telbevex.pings.client.mixin.AbstractContainerScreenAccessor;
import net.telbevex.pings.network.SignalRequestPayload;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1735;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_465;
import net.minecraft.class_746;

public final class SignalClientEvents {
    private SignalClientEvents() {
    }

    public static void onClientTick(class_310 client) {
        // Nothing is polled while a screen is open or before a player and level exist; container
        // screens handle the target key through handleContainerKeyPressed instead.
        if (client.field_1755 != null || client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        // The loop sends one request per queued press, so two presses within one tick send two
        // pings.
        while (SignalKeyMappings.PING_SELF.method_1436()) {
            ClientPlayNetworking.send(SignalRequestPayload.self());
        }

        while (SignalKeyMappings.PING_TARGET.method_1436()) {
            sendTargetSignal(client);
        }
    }

    /**
     * Returns true only when an item ping was sent, and the caller negates it so the key is
     * consumed just in that case. Other keys, or a missing player or level, return false and leave
     * the key to the screen.
     */
    public static boolean handleContainerKeyPressed(class_465<?> screen, int keyCode, int scanCode) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) {
            return false;
        }

        if (!SignalKeyMappings.PING_TARGET.method_1417(keyCode, scanCode)) {
            return false;
        }

        class_1735 hoveredSlot = ((AbstractContainerScreenAccessor) screen).amsPings$getHoveredSlot();
        // A missing or empty hovered slot shows a red message and still returns false, so the key
        // reaches the screen.
        if (hoveredSlot == null || !hoveredSlot.method_7681()) {
            client.field_1705.method_1758(
                    class_2561.method_43470("No item under cursor to ping").method_27692(class_124.field_1061),
                    false
            );
            return false;
        }

        // The request identifies the item by the menu's field_7763 and the slot's field_7874
        // rather than sending the stack itself.
        ClientPlayNetworking.send(SignalRequestPayload.item(screen.method_17577().field_7763, hoveredSlot.field_7874));
        client.field_1705.method_1758(
                class_2561.method_43470("Pinged hovered item").method_27692(class_124.field_1075),
                false
        );
        return true;
    }

    private static void sendTargetSignal(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null) {
            return;
        }

        class_243 eyePosition = player.method_33571();
        // The ray ends targetRangeBlocks along the normalized look vector; with range 64, looking
        // along +X from eye position (0, 65, 0), the end is (64, 65, 0).
        class_243 end = eyePosition.method_1019(player.method_5720().method_1029().method_1021(SignalConfig.COMMON.targetRangeBlocks));
        class_3965 hitResult = client.field_1687.method_17742(new class_3959(
                eyePosition,
                end,
                class_3959.class_3960.field_17559,
                class_3959.class_242.field_1348,
                player
        ));

        // A clip that touches no block within range is not a block hit, so both open sky and
        // targets beyond range end here with a red message.
        if (hitResult.method_17783() != class_239.class_240.field_1332) {
            client.field_1705.method_1758(
                    class_2561.method_43470("No real block in sight, or target is too far away").method_27692(class_124.field_1061),
                    false
            );
            return;
        }

        // The ping point is the hit block's bottom centre raised by 1.9 blocks; a hit on block
        // (10, 64, -3) gives (10.5, 65.9, -2.5).
        class_243 target = class_243.method_24955(hitResult.method_17777()).method_1031(0.0, 1.9, 0.0);
        ClientPlayNetworking.send(SignalRequestPayload.target(target.field_1352, target.field_1351, target.field_1350));
    }
}
