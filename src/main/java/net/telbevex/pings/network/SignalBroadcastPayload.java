/*
 * Carries one signal from the server to clients: its identity, the sender, label text, dimension,
 * exact coordinates, colour, lifetime in milliseconds, two display flags and an icon of
 * class_1799. STREAM_CODEC binds the private write and read methods, so the payload serializes
 * itself field by field. TYPE, returned by method_56479, tags it under the mod's
 * "signal_broadcast" id.
 */
package net.telbevex.pings.network;

import java.util.UUID;

import net.telbevex.pings.AmsPingsMod;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SignalBroadcastPayload(
        UUID signalId,
        UUID senderId,
        String senderName,
        String label,
        String dimensionPath,
        double x,
        double y,
        double z,
        int color,
        int durationMs,
        boolean showForSender,
        boolean followsSender,
        class_1799 itemIcon
) implements class_8710 {
    public static final class_8710.class_9154<SignalBroadcastPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655(AmsPingsMod.MOD_ID, "signal_broadcast"));

    public static final class_9139<class_9129, SignalBroadcastPayload> STREAM_CODEC =
            class_9139.method_56438(
                    (payload, buf) -> payload.write(buf),
                    SignalBroadcastPayload::read
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Parses dimensionPath back into an identifier; the handler fills that field from an
     * identifier's toString, so the two round-trip.
     */
    public class_2960 dimension() {
        return class_2960.method_60654(dimensionPath);
    }

    /**
     * The write order here must match the constructor argument order in read, call for call, since
     * moving or retyping one write shifts every later field. durationMs goes out through
     * method_10804 and comes back through method_10816, while color pairs method_53002 with
     * readInt.
     */
    private void write(class_9129 buf) {
        buf.method_10797(signalId);
        buf.method_10797(senderId);
        buf.method_10814(senderName);
        buf.method_10814(label);
        buf.method_10814(dimensionPath);
        buf.method_52940(x);
        buf.method_52940(y);
        buf.method_52940(z);
        buf.method_53002(color);
        buf.method_10804(durationMs);
        buf.method_52964(showForSender);
        buf.method_52964(followsSender);
        class_1799.field_49268.encode(buf, itemIcon);
    }

    private static SignalBroadcastPayload read(class_9129 buf) {
        return new SignalBroadcastPayload(
                buf.method_10790(),
                buf.method_10790(),
                buf.method_19772(),
                buf.method_19772(),
                buf.method_19772(),
                buf.readDouble(),
                buf.readDouble(),
                buf.readDouble(),
                buf.readInt(),
                buf.method_10816(),
                buf.readBoolean(),
                buf.readBoolean(),
                class_1799.field_49268.decode(buf)
        );
    }
}
