// Stand-in for Minecraft's Camera (intermediary class_4184): at the player's eyes, looking along its rotation.
package net.minecraft;

import org.joml.Vector3f;

/**
 * Ignores perspective; Minecraft's Camera pulls back from the player in third person.
 */
public class class_4184 {
    private final class_1657 focused;

    public class_4184(class_1657 focused) {
        this.focused = focused;
    }

    public class_243 method_19326() {
        return focused.method_33571();
    }

    public Vector3f method_19335() {
        return toVector(focused.method_5720());
    }

    public Vector3f method_19336() {
        return toVector(class_1657.rotation(focused.pitch - 90.0F, focused.yaw));
    }

    public Vector3f method_35689() {
        return method_19336().cross(method_19335());
    }

    private static Vector3f toVector(class_243 vec) {
        return new Vector3f((float) vec.field_1352, (float) vec.field_1351, (float) vec.field_1350);
    }
}
