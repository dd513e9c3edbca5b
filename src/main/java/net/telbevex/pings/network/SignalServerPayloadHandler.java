/*
 * Answers one signal request from a player. It rate-limits the request per player, then works out
 * a position, label, icon and display flags for the request's kind. It then sends a chat line and
 * a SignalBroadcastPayload to every player whose world key matches the sender's. Item requests
 * resolve the slot against the sender's open menu and name its source with a coarse word taken
 * from the menu or slot type. They place the signal above the block entity behind the slot when
 * one is found, reading double containers through reflection; LAST_SIGNAL_TIME is the only state
 * kept between calls.
 */
package net.telbevex.pings.network;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.telbevex.pings.SignalConfig;
import net.minecraft.class_124;
import net.minecraft.class_1258;
import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1704;
import net.minecraft.class_1706;
import net.minecraft.class_1707;
import net.minecraft.class_1708;
import net.minecraft.class_1714;
import net.minecraft.class_1716;
import net.minecraft.class_1718;
import net.minecraft.class_1720;
import net.minecraft.class_1722;
import net.minecraft.class_1723;
import net.minecraft.class_1724;
import net.minecraft.class_1726;
import net.minecraft.class_1728;
import net.minecraft.class_1733;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_3222;
import net.minecraft.class_3803;
import net.minecraft.class_3910;
import net.minecraft.class_3916;
import net.minecraft.class_3971;
import net.minecraft.class_4861;
import net.minecraft.class_4862;
import net.minecraft.class_8881;

public final class SignalServerPayloadHandler {
    /**
     * Last accepted request time in epoch milliseconds, keyed by method_5667. Only handleRequest
     * reads and writes it, and the receiver in SignalNetworking schedules that method through the
     * server's execute.
     */
    private static final Map<UUID, Long> LAST_SIGNAL_TIME = new HashMap<>();

    private SignalServerPayloadHandler() {
    }

    public static void handleRequest(SignalRequestPayload payload, class_3222 player) {
        long now = System.currentTimeMillis();
        // A player with no entry defaults to 0, so now minus lastSignal is huge and the first
        // request always passes.
        long lastSignal = LAST_SIGNAL_TIME.getOrDefault(player.method_5667(), 0L);
        int cooldownMs = SignalConfig.COMMON.pingCooldownMs;
        // A cooldown of zero or less turns the limit off. Example: with a cooldown of 3000 and
        // 1200 ms since the last signal, 1800 ms remain, 1.8 rounds up, and the message says 2s.
        if (cooldownMs > 0 && now - lastSignal < cooldownMs) {
            int secondsLeft = (int) Math.ceil((cooldownMs - (now - lastSignal)) / 1000.0);
            player.method_43496(class_2561.method_43470("Signal is on cooldown for " + secondsLeft + "s").method_27692(class_124.field_1061));
            return;
        }
        // The time is stored before the request is validated, so an item request refused for an
        // empty slot still starts a new cooldown.
        LAST_SIGNAL_TIME.put(player.method_5667(), now);

        class_243 position;
        String label;
        class_1799 itemIcon = class_1799.field_8037;
        // Default source word from the open menu alone; the item branch replaces it with one that
        // also considers the slot.
        String itemSource = sourceName(player.field_7512);
        boolean showForSender;
        boolean followsSender;
        // Self signals float above the sender, use the sender's name, follow the sender and are
        // flagged not to show for the sender; the other kinds are fixed points flagged to show for
        // the sender too.
        if (payload.kind() == SignalRequestPayload.KIND_SELF) {
            position = abovePlayer(player);
            label = player.method_5477().getString();
            showForSender = false;
            followsSender = true;
        } else if (payload.kind() == SignalRequestPayload.KIND_ITEM) {
            class_1735 slot = getMenuSlot(player, payload.containerId(), payload.slotIndex());
            // A null slot is treated like an empty stack, so a stale container id, a bad index, or
            // a slot failing either check all end at the same message.
            class_1799 stack = slot == null ? class_1799.field_8037 : slot.method_7677();
            if (stack.method_7960()) {
                player.method_43496(class_2561.method_43470("No item under cursor to ping").method_27692(class_124.field_1061));
                return;
            }
            itemIcon = stack.method_7972();
            itemSource = sourceName(player.field_7512, slot);
            // Falls back to above the player when no block position can be found for the slot's
            // container.
            position = containerPosition(slot).orElseGet(() -> abovePlayer(player));
            label = stack.method_7964().getString();
            // Counts above one are appended, so a stack of 16 labelled "Name" becomes "Name x16".
            if (stack.method_7947() > 1) {
                label = label + " x" + stack.method_7947();
            }
            showForSender = true;
            followsSender = false;
        } else {
            // Any kind other than self or item lands here and uses the coordinates exactly as the
            // request sent them.
            position = new class_243(payload.x(), payload.y(), payload.z());
            label = player.method_5477().getString();
            showForSender = true;
            followsSender = false;
        }

        // Whole-block coordinates are for the chat line only, while the broadcast keeps the exact
        // doubles. floor rounds toward negative infinity, so -0.3 gives -1 where a plain cast
        // would give 0.
        int x = (int) Math.floor(position.field_1352);
        int y = (int) Math.floor(position.field_1351);
        int z = (int) Math.floor(position.field_1350);
        String dimensionPath = player.method_51469().method_27983().method_29177().toString();
        // Colour depends only on the sender's UUID, so one player's signals keep one colour across
        // requests.
        int color = colorFor(player.method_5667());
        int durationMs = SignalConfig.COMMON.pingDurationMs;

        SignalBroadcastPayload broadcast = new SignalBroadcastPayload(
                UUID.randomUUID(),
                player.method_5667(),
                player.method_5477().getString(),
                label,
                dimensionPath,
                position.field_1352,
                position.field_1351,
                position.field_1350,
                color,
                durationMs,
                showForSender,
                followsSender,
                itemIcon
        );

        class_2561 chatMessage = class_2561.method_43470("[AMS Pings] ").method_27692(class_124.field_1075)
                .method_10852(class_2561.method_43470(chatLabel(player, payload.kind(), label, itemSource) + ": X: " + x + "  Y: " + y + "  Z: " + z).method_27692(class_124.field_1068));
        // Every online player whose world key equals the sender's gets both the chat line and the
        // broadcast, the sender included; showForSender is passed along for the receiving side to
        // act on.
        for (class_3222 target : player.method_5682().method_3760().method_14571()) {
            if (target.method_37908().method_27983().equals(player.method_37908().method_27983())) {
                target.method_43496(chatMessage);
                SignalNetworking.sendToPlayer(target, broadcast);
            }
        }
    }

    /**
     * Takes three 7-bit slices of the UUID hash, at bit offsets 0, 8 and 16, and lifts each into
     * 96..223 so no channel is very dark; alpha is forced opaque. Example: hash 0x12345678 gives
     * slices 120, 86 and 52, channels 216, 182 and 148, and colour 0xFFD8B694. floorMod keeps
     * negative hashes in range.
     */
    private static int colorFor(UUID uuid) {
        int hash = uuid.hashCode();
        int red = 96 + Math.floorMod(hash, 128);
        int green = 96 + Math.floorMod(hash >> 8, 128);
        int blue = 96 + Math.floorMod(hash >> 16, 128);
        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }

    private static class_1735 getMenuSlot(class_3222 player, int containerId, int slotIndex) {
        var menu = player.field_7512;
        // Rejects a missing menu, a container id differing from the menu's field_7763, and an
        // index outside field_7761, all before the list is indexed.
        if (menu == null || menu.field_7763 != containerId || slotIndex < 0 || slotIndex >= menu.field_7761.size()) {
            return null;
        }
        class_1735 slot = menu.field_7761.get(slotIndex);
        // The slot is returned only when method_7681 and method_7674 for this player are both
        // true; otherwise the result is null.
        return slot.method_7681() && slot.method_7674(player) ? slot : null;
    }

    private static String chatLabel(class_3222 player, int kind, String label, String sourceName) {
        // Item signals read "<sender> pinged <label> (<source>)"; for the other kinds the label
        // already is the sender's name and is used as is.
        return kind == SignalRequestPayload.KIND_ITEM
                ? player.method_5477().getString() + " pinged " + label + " (" + sourceName + ")"
                : label;
    }

    private static String sourceName(class_1703 menu) {
        // Checks run in order and the first match wins; any menu not listed, including null, gets
        // "container".
        if (menu instanceof class_1723) return "inventory";
        if (menu instanceof class_1707 || menu instanceof class_1733) return "chest";
        if (menu instanceof class_1720 || menu instanceof class_1708) return "furnace";
        if (menu instanceof class_1714 || menu instanceof class_8881) return "crafting";
        if (menu instanceof class_1706
                || menu instanceof class_4861
                || menu instanceof class_4862
                || menu instanceof class_1704
                || menu instanceof class_3910
                || menu instanceof class_1718
                || menu instanceof class_3803
                || menu instanceof class_3916
                || menu instanceof class_1726
                || menu instanceof class_1728
                || menu instanceof class_3971) return "workstation";
        if (menu instanceof class_1716 || menu instanceof class_1722 || menu instanceof class_1724) return "container";
        return "container";
    }

    private static String sourceName(class_1703 menu, class_1735 slot) {
        // A slot whose field_7871 is a class_1661 is named "inventory" whatever menu is open; only
        // other slots fall through to the menu-based word.
        if (slot.field_7871 instanceof class_1661) {
            return "inventory";
        }
        return sourceName(menu);
    }

    private static class_243 abovePlayer(class_3222 player) {
        // Raises the method_19538 position on the y axis by method_17682 plus 1.25, leaving x and
        // z unchanged.
        return player.method_19538().method_1031(0.0D, player.method_17682() + 1.25D, 0.0D);
    }

    private static Optional<class_243> containerPosition(class_1735 slot) {
        // Centres the signal on the block and places it 1.9 above the block's base, so block (10,
        // 64, -3) gives (10.5, 65.9, -2.5).
        return blockEntityPosition(slot.field_7871, slot).map(pos -> new class_243(pos.method_10263() + 0.5D, pos.method_10264() + 1.9D, pos.method_10260() + 0.5D));
    }

    private static Optional<class_2338> blockEntityPosition(class_1263 container, class_1735 slot) {
        // A class_2586 supplies its own position, a class_1258 recurses into whichever half holds
        // the slot, and anything else yields no position.
        if (container instanceof class_2586 blockEntity) {
            return Optional.of(blockEntity.method_11016());
        }
        if (container instanceof class_1258 compoundContainer) {
            return compoundContainerPart(compoundContainer, slot).flatMap(part -> blockEntityPosition(part, slot));
        }
        return Optional.empty();
    }

    // Reads both halves of a double container via reflection and picks the one holding the slot.
    private static Optional<class_1263> compoundContainerPart(class_1258 compoundContainer, class_1735 slot) {
        // Takes the first two fields of class_1258 whose type is assignable to class_1263, in the
        // order getDeclaredFields returns them. If fewer than two are found, or a reflective read
        // fails, no half is chosen.
        try {
            class_1263 first = null;
            class_1263 second = null;
            for (Field field : class_1258.class.getDeclaredFields()) {
                if (class_1263.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    if (first == null) {
                        first = (class_1263) field.get(compoundContainer);
                    } else {
                        second = (class_1263) field.get(compoundContainer);
                        break;
                    }
                }
            }
            if (first == null || second == null) {
                return Optional.empty();
            }
            // Slots whose method_34266 is below the first half's method_5439 belong to the first
            // half and the rest to the second; with 27 in the first half, index 30 maps to the
            // second.
            return Optional.of(slot.method_34266() < first.method_5439() ? first : second);
        } catch (ReflectiveOperationException ignored) {
            return Optional.empty();
        }
    }
}
