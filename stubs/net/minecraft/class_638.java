// Stand-in for Minecraft's ClientWorld (intermediary class_638): the players of its dimension and a raycast over its blocks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class class_638 extends class_1937 {
    public final List<class_1657> players = new ArrayList<>();

    public class_638(class_5321<class_1937> key, Set<class_2338> solidBlocks) {
        super(key, solidBlocks);
    }

    public class_1657 method_18470(UUID uuid) {
        return players.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /**
     * Walks from start to end in steps of 1/20 block and returns the first solid block passed.
     */
    public class_3965 method_17742(class_3959 context) {
        class_243 path = context.end().method_1020(context.start());
        int steps = Math.max(1, (int) Math.ceil(context.start().method_1022(context.end()) * 20));
        class_2338 pos = null;
        for (int i = 0; i <= steps; i++) {
            class_243 point = context.start().method_1019(path.method_1021((double) i / steps));
            pos = new class_2338((int) Math.floor(point.field_1352), (int) Math.floor(point.field_1351), (int) Math.floor(point.field_1350));
            if (solidBlocks.contains(pos)) {
                return new class_3965(class_239.class_240.field_1332, pos);
            }
        }
        return new class_3965(class_239.class_240.field_1333, pos);
    }
}
