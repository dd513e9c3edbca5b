// Stand-in for Minecraft's beacon menu (intermediary class_1704).
package net.minecraft;

public class class_1704 extends class_1703 {
}
