// Stand-in for Minecraft's Formatting (intermediary class_124): RED, WHITE, AQUA.
package net.minecraft;

public enum class_124 {
    field_1061,
    field_1068,
    field_1075
}
