// Stand-in for Minecraft's furnace menu (intermediary class_1720).
package net.minecraft;

public class class_1720 extends class_1703 {
}
