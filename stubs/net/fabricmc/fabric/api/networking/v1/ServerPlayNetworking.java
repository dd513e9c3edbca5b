// Stand-in for Fabric API's ServerPlayNetworking: payloads to the local client reach its receivers; those to other players are recorded on them.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /**
     * Fabric sends over the player's connection. This stub delivers at once on this thread, or
     * only records the payload for other players.
     */
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.playS2C().transmit(payload);
        class_310 client = class_310.method_1551();
        if (client != null && client.method_1562() != null && client.method_1562().player == player) {
            ClientPlayNetworking.receive(received);
        } else {
            player.payloads.add(received);
        }
    }

    /**
     * A payload that the player's client sent, handed to the receiver of its type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.playC2S().transmit(payload);
        PlayPayloadHandler handler = RECEIVERS.get(received.method_56479());
        if (handler == null) {
            throw new IllegalStateException("No server receiver for " + received.method_56479().id());
        }
        handler.receive(received, new Context(player.method_5682(), player));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Fabric's Context also offers responseSender(), which is absent here.
     */
    public record Context(MinecraftServer server, class_3222 player) {
    }
}
