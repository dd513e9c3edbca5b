// Stand-in for Minecraft's horse menu (intermediary class_1724).
package net.minecraft;

public class class_1724 extends class_1703 {
}
