// Stand-in for Minecraft's player inventory menu (intermediary class_1723).
package net.minecraft;

public class class_1723 extends class_1703 {
}
