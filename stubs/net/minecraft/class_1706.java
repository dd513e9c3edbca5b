// Stand-in for Minecraft's anvil menu (intermediary class_1706).
package net.minecraft;

public class class_1706 extends class_1703 {
}
