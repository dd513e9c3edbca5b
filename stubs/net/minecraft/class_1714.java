// Stand-in for Minecraft's crafting menu (intermediary class_1714).
package net.minecraft;

public class class_1714 extends class_1703 {
}
