/*
 * Client-to-server request for a signal, tagged by kind. The self, target and item factories fill
 * only the fields their kind uses and set the rest to 0 or -1. The handler treats any kind other
 * than KIND_SELF or KIND_ITEM as a target at x, y, z.
 */
package net.telbevex.pings.network;

import net.telbevex.pings.AmsPingsMod;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SignalRequestPayload(
        int kind,
        double x,
        double y,
        double z,
        int containerId,
        int slotIndex
) implements class_8710 {
    public static final int KIND_SELF = 0;
    public static final int KIND_TARGET = 1;
    public static final int KIND_ITEM = 2;

    public static final class_8710.class_9154<SignalRequestPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655(AmsPingsMod.MOD_ID, "signal_request"));

    public static final class_9139<class_9129, SignalRequestPayload> STREAM_CODEC =
            class_9139.method_56438(
                    (payload, buf) -> payload.write(buf),
                    SignalRequestPayload::read
            );

    public static SignalRequestPayload self() {
        return new SignalRequestPayload(KIND_SELF, 0, 0, 0, -1, -1);
    }

    public static SignalRequestPayload target(double x, double y, double z) {
        return new SignalRequestPayload(KIND_TARGET, x, y, z, -1, -1);
    }

    /**
     * On the server, containerId is compared with the open menu's id and slotIndex is
     * bounds-checked against that menu, so a stale id or bad index ends in the "No item under
     * cursor" message.
     */
    public static SignalRequestPayload item(int containerId, int slotIndex) {
        return new SignalRequestPayload(KIND_ITEM, 0, 0, 0, containerId, slotIndex);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * kind, containerId and slotIndex go out through method_10804 and come back through
     * method_10816, with the three doubles between them in both methods; keep the two orders
     * identical.
     */
    private void write(class_9129 buf) {
        buf.method_10804(kind);
        buf.method_52940(x);
        buf.method_52940(y);
        buf.method_52940(z);
        buf.method_10804(containerId);
        buf.method_10804(slotIndex);
    }

    private static SignalRequestPayload read(class_9129 buf) {
        return new SignalRequestPayload(buf.method_10816(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.method_10816(), buf.method_10816());
    }
}
