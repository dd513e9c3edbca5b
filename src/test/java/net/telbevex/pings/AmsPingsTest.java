/*
 * Drives the mod end to end by running text commands on one shared Game and checking the
 * transcript each command returns: chat lines, overlay messages, payloads and HUD draw calls.
 * Before each test, reset sets the config fields directly to quick values, restores the view
 * settings and player positions, and waits until the client's signal store is empty so that
 * markers from earlier tests are gone. Because tests share this static state, a test that changes
 * a setting reset does not cover must put it back itself. The config test expects the mod's
 * start-up to write a fresh file after start deletes it.
 */
package net.telbevex.pings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_5498;
import net.minecraft.class_9129;
import net.telbevex.pings.client.ClientSignalStore;
import net.telbevex.pings.network.SignalBroadcastPayload;
import net.telbevex.pings.network.SignalRequestPayload;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Game;

/**
 * Plays the mod in the stand-in game, as the start loads it: one game for all tests, since the
 * mod registers itself once.
 */
class AmsPingsTest {
    /**
     * This is the same relative path SignalConfig.load uses, so both resolve against the working
     * directory.
     */
    private static final Path CONFIG = Path.of("config", "ams_pings.properties");
    private static Game game;

    @BeforeAll
    static void start() throws Exception {
        // Without this, a file left by an earlier run could hold other values than the defaults
        // the config test checks.
        Files.deleteIfExists(CONFIG);
        game = new Game();
    }

    @BeforeEach
    void reset() throws InterruptedException {
        SignalConfig.COMMON.targetRangeBlocks = 128;
        // A cooldown of 0 lets a test ping repeatedly, and 300 ms keeps the wait in reset short.
        SignalConfig.COMMON.pingCooldownMs = 0;
        SignalConfig.COMMON.pingDurationMs = 300;
        SignalConfig.CLIENT.showOffscreenMarkers = true;
        // Both view settings are reset here because the f1 and f5 commands in
        // hudDrawsTheCurrentDimensionsMarkers are not undone inside that test.
        game.client.field_1690.field_1842 = false;
        game.client.field_1690.perspective = class_5498.FIRST_PERSON;
        // By the player rotation, yaw 0 and pitch 0 face +z, which puts the block at z 12 pinged
        // in targetPing straight ahead.
        play("close", "tp Steve 0.5 64 0.5", "tp Alex 4.5 64 6.5", "look 0 0");
        // This loops until every marker from the previous test has expired, which takes about
        // pingDurationMs.
        while (!ClientSignalStore.activeSignals().isEmpty()) {
            Thread.sleep(50);
        }
    }

    /**
     * The output of each command is joined in order, so one assertion can check a whole sequence.
     */
    private static String play(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            out.append(game.run(command));
        }
        return out.toString();
    }

    @Test
    void selfPingReachesTheSendersDimensionAndFollowsTheSender() {
        // At x -0.5 the reported X is -1, which shows the coordinates are floored and not
        // truncated toward zero. Carl must not appear anywhere in the output.
        String out = play("tp Steve -0.5 64 0.5", "key V");
        assertTrue(out.contains("chat to Steve: [AMS Pings] Steve: X: -1  Y: 67  Z: 0"), out);
        assertTrue(out.contains("chat to Alex: [AMS Pings] Steve: X: -1  Y: 67  Z: 0"), out);
        assertFalse(out.contains("Carl"), out);

        // Alex pings at z 6.5 and then moves to z 20.5, and the label reads 20m, the distance from
        // Steve at z 0.5, so the marker follows Alex.
        play("tp Steve 0.5 64 0.5", "send Alex self", "tp Alex 0.5 64 20.5");
        assertTrue(play("hud").contains("\"Alex (20m)\""));
    }

    @Test
    void targetPingMarksTheBlockInSightOrSendsNothing() {
        String out = play("key B");
        assertTrue(out.contains("chat to Alex: [AMS Pings] Steve: X: 0  Y: 66  Z: 12"), out);
        class_243 target = ClientSignalStore.activeSignals().get(0).position();
        // The marker sits at the centre of the block in x and z and at 66.9 in y, while the chat
        // line gives the block's integer coordinates.
        assertEquals(List.of(0.5, 66.9, 12.5), List.of(target.field_1352, target.field_1351, target.field_1350));

        // Pitch -90 looks straight up, so only an overlay message is printed and nothing is sent.
        assertEquals("overlay: No real block in sight, or target is too far away\n", play("look 0 -90", "key B"));
    }

    @Test
    void itemPingNamesTheItemAndWhereItLies() {
        String opened = play("open chest");
        // The sync id is pulled from the open-chest output so that the direct send commands below
        // can name the chest's screen.
        String syncId = opened.replaceAll("(?s).*syncId (\\d+).*", "$1");
        String out = play("hover 0", "key B", "hover 30", "key B", "hover 54", "key B");
        assertTrue(out.contains("chat to Alex: [AMS Pings] Steve pinged Diamond x3 (chest): X: 2  Y: 65  Z: -3"), out);
        assertTrue(out.contains("chat to Alex: [AMS Pings] Steve pinged Bread (chest): X: 3  Y: 65  Z: -3"), out);
        assertTrue(out.contains("chat to Steve: [AMS Pings] Steve pinged Torch x16 (inventory): X: 0  Y: 67  Z: 0"), out);
        assertTrue(play("hud").contains("item Diamond x3 at"));

        assertEquals("overlay: No item under cursor to ping\n", play("hover 1", "key B"));
        // Direct requests are refused in the requester's chat alone, for index 999 and for Alex's
        // request on slot 0.
        assertEquals("chat to Steve: No item under cursor to ping\n", play("send Steve item " + syncId + " 999"));
        assertEquals("chat to Alex: No item under cursor to ping\n", play("send Alex item " + syncId + " 0"));
    }

    @Test
    void cooldownRefusesASecondPingUntilItEnds() {
        play("send Carl self");
        // The cooldown is raised only after the first ping, which shows the limit is read when a
        // request arrives.
        SignalConfig.COMMON.pingCooldownMs = 3000;
        assertEquals("chat to Carl: Signal is on cooldown for 3s\n", play("send Carl self"));
        SignalConfig.COMMON.pingCooldownMs = 0;
        assertTrue(play("send Carl self").contains("payload to Carl: ams_pings:signal_broadcast"));
    }

    @Test
    void hudDrawsTheCurrentDimensionsMarkers() {
        play("send Carl self", "send Alex self", "key V");
        String hud = play("hud");
        assertTrue(hud.contains("texture minecraft:skins/alex") && hud.contains("\"Alex (8m)\""), hud);
        // In first person Steve's own marker is not drawn, and Carl's is never drawn. After f5,
        // Steve's marker appears with its distance.
        assertFalse(hud.contains("Carl") || hud.contains("Steve ("), hud);
        assertTrue(play("f5", "hud").contains("\"Steve (3m)\""));
        assertEquals("", play("f1", "hud"));
    }

    @Test
    void offScreenMarkersSitAtTheEdgeOnlyWhenEnabled() {
        // Yaw -90 turns Steve to face +x, so Alex at (4.5, 64, 6.5) is drawn as an edge marker
        // with a ">" arrow.
        String hud = play("look -90 0", "send Alex self", "hud");
        assertTrue(hud.contains("text \">\"") && hud.contains("Alex"), hud);
        SignalConfig.CLIENT.showOffscreenMarkers = false;
        assertEquals("", play("hud"));
    }

    @Test
    void markersExpireAfterTheDuration() throws InterruptedException {
        assertTrue(play("send Alex self", "hud").contains("Alex"));
        // Sleeps for the 300 ms set in reset, plus a margin of 50 ms.
        Thread.sleep(SignalConfig.COMMON.pingDurationMs + 50);
        assertEquals("", play("hud"));
    }

    @Test
    void configIsWrittenWithDefaultsAndReadBack() throws Exception {
        Properties written = new Properties();
        try (Reader reader = Files.newBufferedReader(CONFIG)) {
            written.load(reader);
        }
        // These are the initialisers of SignalConfig's fields, written at start-up.
        assertEquals("128 3000 5000 true 9 true", String.join(" ", written.getProperty("targetRangeBlocks"),
                written.getProperty("pingCooldownMs"), written.getProperty("pingDurationMs"),
                written.getProperty("showOffscreenMarkers"), written.getProperty("markerSize"), written.getProperty("showDistance")));

        // Only three keys are given, so load keeps the other fields as they are. A range of 5 puts
        // the block at z 12 out of reach, and showDistance false drops "(8m)" from the label.
        Files.writeString(CONFIG, "targetRangeBlocks=5\npingDurationMs=1234\nshowDistance=false\n");
        SignalConfig.load();
        // The file is deleted right after loading so that it holds no test values.
        Files.delete(CONFIG);
        assertEquals(1234, SignalConfig.COMMON.pingDurationMs);
        assertTrue(play("key B").contains("No real block in sight"));
        assertTrue(play("send Alex self", "hud").contains("text \"Alex\""));
        // reset does not touch showDistance, so it is put back here.
        SignalConfig.CLIENT.showDistance = true;
    }

    @Test
    void payloadsSurviveTheWireFieldForField() {
        // Non-ASCII text, negative and fractional coordinates, a large z, a colour with the sign
        // bit set and an empty item stack all exercise the codecs.
        SignalBroadcastPayload broadcast = new SignalBroadcastPayload(UUID.randomUUID(), UUID.randomUUID(), "Steve",
                "Bread x2 é", "minecraft:the_nether", -0.3, 65.9, 1e7, 0xFF606060, 5000, true, false, class_1799.field_8037);
        SignalRequestPayload request = SignalRequestPayload.item(300, -1);
        class_9129 buf = new class_9129();
        SignalBroadcastPayload.STREAM_CODEC.encode(buf, broadcast);
        // Both payloads share one buffer, so each decode must consume exactly what its encode
        // wrote.
        SignalRequestPayload.STREAM_CODEC.encode(buf, request);
        assertEquals(broadcast, SignalBroadcastPayload.STREAM_CODEC.decode(buf));
        assertEquals(request, SignalRequestPayload.STREAM_CODEC.decode(buf));
    }

    @Test
    void colourIsStablePerPlayer() {
        play("send Alex self", "send Alex self", "send Steve self");
        List<Integer> colours = ClientSignalStore.activeSignals().stream().map(ClientSignalStore.ActiveSignal::color).toList();
        // Alex's two pings share a colour and Steve's differs, so the colour depends on the player
        // and not on the ping.
        assertEquals(colours.get(0), colours.get(1));
        assertNotEquals(colours.get(0), colours.get(2));
    }
}
