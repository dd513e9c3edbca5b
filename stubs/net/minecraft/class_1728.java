// Stand-in for Minecraft's merchant menu (intermediary class_1728).
package net.minecraft;

public class class_1728 extends class_1703 {
}
