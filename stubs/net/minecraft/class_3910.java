// Stand-in for Minecraft's grindstone menu (intermediary class_3910).
package net.minecraft;

public class class_3910 extends class_1703 {
}
