// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): only what AMS Pings calls, plus the position, rotation, world and inventory the start sets.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1657 {
    public final class_1661 inventory = new class_1661();
    public final class_1723 playerScreenHandler = new class_1723();
    public class_1703 field_7512 = playerScreenHandler;
    public class_1937 world;
    public class_243 pos;
    public float yaw;
    public float pitch;
    private final String name;
    private final UUID uuid;

    /**
     * The UUID is derived from the name, as on a server in offline mode.
     */
    public class_1657(String name, class_1937 world, class_243 pos) {
        this.name = name;
        this.world = world;
        this.pos = pos;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        playerScreenHandler.addSlots(inventory);
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_243 method_19538() {
        return pos;
    }

    public float method_17682() {
        return 1.8F;
    }

    public class_243 method_30950(float tickDelta) {
        return pos;
    }

    public class_243 method_33571() {
        return pos.method_1031(0.0, 1.62, 0.0);
    }

    public class_243 method_5720() {
        return rotation(pitch, yaw);
    }

    public class_1937 method_37908() {
        return world;
    }

    /**
     * Yaw 0 faces +z, yaw 90 faces -x, pitch 90 faces down.
     */
    static class_243 rotation(float pitch, float yaw) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }
}
