// Stand-in for Minecraft's PlayerListEntry (intermediary class_640): a tab list entry with its skin.
package net.minecraft;

public record class_640(class_8685 method_52810) {
}
