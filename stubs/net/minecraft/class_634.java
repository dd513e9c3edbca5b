// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634): the tab list, and the server player this client is connected as.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    public final class_3222 player;
    public final Map<UUID, class_640> playerList = new HashMap<>();

    public class_634(class_3222 player) {
        this.player = player;
    }

    public class_640 method_2871(UUID uuid) {
        return playerList.get(uuid);
    }
}
