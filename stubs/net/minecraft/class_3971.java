// Stand-in for Minecraft's stonecutter menu (intermediary class_3971).
package net.minecraft;

public class class_3971 extends class_1703 {
}
