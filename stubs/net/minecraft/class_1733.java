// Stand-in for Minecraft's shulker box menu (intermediary class_1733).
package net.minecraft;

public class class_1733 extends class_1703 {
}
