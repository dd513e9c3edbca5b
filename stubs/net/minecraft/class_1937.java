// Stand-in for Minecraft's World (intermediary class_1937): its dimension key and its solid blocks.
package net.minecraft;

import java.util.Set;

public class class_1937 {
    public final Set<class_2338> solidBlocks;
    private final class_5321<class_1937> key;

    public class_1937(class_5321<class_1937> key, Set<class_2338> solidBlocks) {
        this.key = key;
        this.solidBlocks = solidBlocks;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }
}
