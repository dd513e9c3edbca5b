// The start: a stand-in game. It loads AMS Pings through fabric.mod.json as Fabric Loader does, builds one small world and is played with typed commands.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1258;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_5321;
import net.minecraft.class_5498;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_8685;
import net.minecraft.server.MinecraftServer;
import net.telbevex.pings.network.SignalRequestPayload;

/**
 * Runs server and client on one thread: each command's chat lines, payloads and overlay messages
 * print before run returns, only a key press ends a client tick, and wait sleeps, whereas
 * Minecraft ticks both sides twenty times a second on separate threads. Look, and tp of Steve, set
 * the server and local player together, and the client world shares the overworld's block set,
 * where Minecraft syncs both over the network. Entrypoints must be plain class names, without the
 * adapters or member references Fabric Loader accepts. Chest sync ids count up from 1 without
 * wrapping, unlike Minecraft's cycle through 1 to 100.
 */
public final class Game {
    public final class_310 client = new class_310();
    private final MinecraftServer server = new MinecraftServer();
    private final class_3222 steve;
    private final class_746 localPlayer;
    private final ChestHalf[] chest;
    private int nextSyncId = 1;

    public Game() throws ReflectiveOperationException {
        runEntrypoints();

        class_3218 overworld = new class_3218(dimension("overworld"), new HashSet<>());
        class_3218 nether = new class_3218(dimension("the_nether"), new HashSet<>());
        for (int x = -8; x <= 8; x++) {
            for (int y = 64; y <= 72; y++) {
                overworld.solidBlocks.add(new class_2338(x, y, 12));
            }
        }
        chest = new ChestHalf[] {new ChestHalf(new class_2338(2, 64, -3)), new ChestHalf(new class_2338(3, 64, -3))};
        chest[0].stacks[0] = new class_1799("Diamond", 3);
        chest[1].stacks[3] = new class_1799("Bread", 1);
        for (ChestHalf half : chest) {
            overworld.solidBlocks.add(half.method_11016());
        }

        steve = join("Steve", overworld, 0.5, 0.5);
        class_3222 alex = join("Alex", overworld, 4.5, 6.5);
        join("Carl", nether, 0.5, 0.5);
        steve.inventory.stacks[0] = new class_1799("Torch", 16);
        steve.inventory.stacks[1] = new class_1799("Compass", 1);

        class_638 clientWorld = new class_638(overworld.method_27983(), overworld.solidBlocks);
        localPlayer = new class_746("Steve", clientWorld, steve.pos);
        clientWorld.players.addAll(List.of(localPlayer, alex));
        class_634 connection = new class_634(steve);
        for (class_3222 player : server.method_3760().method_14571()) {
            String skin = "skins/" + player.method_5477().getString().toLowerCase();
            connection.playerList.put(player.method_5667(), new class_640(new class_8685(class_2960.method_60655("minecraft", skin))));
        }
        client.networkHandler = connection;
        client.field_1724 = localPlayer;
        client.field_1687 = clientWorld;
    }

    public static void main(String[] args) throws Exception {
        Game game = new Game();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (System.console() == null && !line.isBlank()) {
                System.out.println("> " + line);
            }
            System.out.print(game.run(line));
        }
    }

    /**
     * Runs one command and returns what it caused, one line each.
     */
    public String run(String line) {
        StringBuilder out = new StringBuilder();
        String[] args = line.replaceFirst("#.*", "").trim().split("\\s+");
        try {
            switch (args[0]) {
                case "" -> { }
                case "look" -> {
                    for (class_1657 player : List.of(steve, localPlayer)) {
                        player.yaw = Float.parseFloat(args[1]);
                        player.pitch = Float.parseFloat(args[2]);
                    }
                }
                case "tp" -> {
                    class_243 pos = new class_243(Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4]));
                    class_3222 player = player(args[1]);
                    player.pos = pos;
                    if (player == steve) {
                        localPlayer.pos = pos;
                    }
                }
                case "key" -> pressKey(args[1].toUpperCase().charAt(0));
                case "open" -> open(args[1], out);
                case "hover" -> {
                    class_465<?> screen = (class_465<?>) client.field_1755;
                    screen.field_2787 = args[1].equals("none") ? null : screen.method_17577().field_7761.get(Integer.parseInt(args[1]));
                }
                case "close" -> {
                    client.field_1755 = null;
                    steve.field_7512 = steve.playerScreenHandler;
                }
                case "send" -> ServerPlayNetworking.receive(player(args[1]), switch (args[2]) {
                    case "self" -> SignalRequestPayload.self();
                    case "target" -> SignalRequestPayload.target(Double.parseDouble(args[3]), Double.parseDouble(args[4]), Double.parseDouble(args[5]));
                    case "item" -> SignalRequestPayload.item(Integer.parseInt(args[3]), Integer.parseInt(args[4]));
                    default -> throw new IllegalArgumentException("send <player> self | target <x> <y> <z> | item <syncId> <slot>");
                });
                case "wait" -> Thread.sleep(Long.parseLong(args[1]));
                case "f1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
                case "f5" -> client.field_1690.perspective = client.field_1690.method_31044().method_31034()
                        ? class_5498.THIRD_PERSON_BACK : class_5498.FIRST_PERSON;
                case "hud" -> {
                    class_332 frame = new class_332();
                    HudRenderCallback.EVENT.invoker().onHudRender(frame, ignoreFreeze -> 1.0F);
                    frame.lines.forEach(draw -> out.append("hud: ").append(draw).append('\n'));
                }
                default -> throw new IllegalArgumentException("unknown command: " + args[0]);
            }
        } catch (RuntimeException | InterruptedException e) {
            out.append("error: ").append(e.getMessage() == null ? e : e.getMessage()).append('\n');
        }
        for (class_3222 player : server.method_3760().method_14571()) {
            String name = player.method_5477().getString();
            player.chat.forEach(message -> out.append("chat to ").append(name).append(": ").append(message).append('\n'));
            player.payloads.forEach(payload -> out.append("payload to ").append(name).append(": ").append(payload.method_56479().id()).append('\n'));
            player.chat.clear();
            player.payloads.clear();
        }
        client.field_1705.overlayMessages.forEach(message -> out.append("overlay: ").append(message).append('\n'));
        client.field_1705.overlayMessages.clear();
        return out.toString();
    }

    /**
     * A key goes to the open screen, or else to the registered bindings; then one client tick.
     */
    private void pressKey(int keyCode) {
        if (client.field_1755 != null) {
            ScreenKeyboardEvents.allowKeyPress(client.field_1755).invoker().allowKeyPress(client.field_1755, keyCode, 0, 0);
        } else {
            KeyBindingHelper.REGISTERED.forEach(binding -> binding.press(keyCode));
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private void open(String what, StringBuilder out) {
        class_1703 menu = steve.playerScreenHandler;
        if (what.equals("chest")) {
            menu = new class_1707();
            menu.field_7763 = nextSyncId++;
            menu.addSlots(new class_1258(chest[0], chest[1]));
            menu.addSlots(steve.inventory);
        } else if (!what.equals("inventory")) {
            throw new IllegalArgumentException("open chest | open inventory");
        }
        steve.field_7512 = menu;
        client.field_1755 = new class_465<>(menu);
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, client.field_1755, client.method_22683().method_4486(), client.method_22683().method_4502());
        out.append("opened ").append(what).append(", syncId ").append(menu.field_7763).append('\n');
        for (int i = 0; i < menu.field_7761.size(); i++) {
            class_1799 stack = menu.field_7761.get(i).method_7677();
            if (!stack.method_7960()) {
                out.append("slot ").append(i).append(": ").append(stack.method_7964().getString()).append(" x").append(stack.method_7947()).append('\n');
            }
        }
    }

    private class_3222 player(String name) {
        List<class_3222> online = server.method_3760().method_14571();
        return online.stream().filter(player -> player.method_5477().getString().equals(name)).findFirst().orElseThrow(() ->
                new IllegalArgumentException("no player " + name + "; players: " + online.stream().map(player -> player.method_5477().getString()).toList()));
    }

    private class_3222 join(String name, class_3218 world, double x, double z) {
        class_3222 player = new class_3222(server, world, name, new class_243(x, 64.0, z));
        server.method_3760().method_14571().add(player);
        return player;
    }

    private static class_5321<class_1937> dimension(String path) {
        return new class_5321<>(class_2960.method_60655("minecraft", path));
    }

    /**
     * Reads fabric.mod.json and calls each "main", then each "client" entrypoint.
     */
    private static void runEntrypoints() throws ReflectiveOperationException {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    /** One half of the double chest: a block entity holding 27 stacks. */
    private static final class ChestHalf extends class_2586 implements class_1263 {
        private final class_1799[] stacks = new class_1799[27];

        ChestHalf(class_2338 pos) {
            super(pos);
            Arrays.fill(stacks, class_1799.field_8037);
        }

        @Override
        public int method_5439() {
            return stacks.length;
        }

        @Override
        public class_1799 getStack(int slot) {
            return stacks[slot];
        }
    }
}
