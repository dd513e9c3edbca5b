// Stand-in for Minecraft's loom menu (intermediary class_1726).
package net.minecraft;

public class class_1726 extends class_1703 {
}
