// Stand-in for Minecraft's forging menu (intermediary class_4861).
package net.minecraft;

public class class_4861 extends class_1703 {
}
