// Stand-in for Minecraft's dispenser menu (intermediary class_1716).
package net.minecraft;

public class class_1716 extends class_1703 {
}
