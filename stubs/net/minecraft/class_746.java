// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the local player as the client sees it.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(String name, class_638 world, class_243 pos) {
        super(name, world, pos);
    }
}
