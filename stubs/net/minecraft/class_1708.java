// Stand-in for Minecraft's brewing stand menu (intermediary class_1708).
package net.minecraft;

public class class_1708 extends class_1703 {
}
