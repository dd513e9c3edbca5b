// Stand-in for Minecraft's RegistryKey (intermediary class_5321): value equality on the identifier.
package net.minecraft;

public record class_5321<T>(class_2960 method_29177) {
}
