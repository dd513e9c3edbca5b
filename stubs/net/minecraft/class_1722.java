// Stand-in for Minecraft's hopper menu (intermediary class_1722).
package net.minecraft;

public class class_1722 extends class_1703 {
}
