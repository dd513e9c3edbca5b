// Stand-in for Minecraft's cartography menu (intermediary class_3803).
package net.minecraft;

public class class_3803 extends class_1703 {
}
