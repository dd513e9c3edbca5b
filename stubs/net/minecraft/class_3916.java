// Stand-in for Minecraft's lectern menu (intermediary class_3916).
package net.minecraft;

public class class_3916 extends class_1703 {
}
