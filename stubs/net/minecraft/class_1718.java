// Stand-in for Minecraft's enchanting menu (intermediary class_1718).
package net.minecraft;

public class class_1718 extends class_1703 {
}
