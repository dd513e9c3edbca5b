// Stand-in for Minecraft's ServerWorld (intermediary class_3218).
package net.minecraft;

import java.util.Set;

public class class_3218 extends class_1937 {
    public class_3218(class_5321<class_1937> key, Set<class_2338> solidBlocks) {
        super(key, solidBlocks);
    }
}
