// Stand-in for Minecraft's crafter menu (intermediary class_8881).
package net.minecraft;

public class class_8881 extends class_1703 {
}
