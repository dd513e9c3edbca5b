// Stand-in for Minecraft's chest menu (intermediary class_1707).
package net.minecraft;

public class class_1707 extends class_1703 {
}
