// Stand-in for Minecraft's smithing menu (intermediary class_4862).
package net.minecraft;

public class class_4862 extends class_1703 {
}
