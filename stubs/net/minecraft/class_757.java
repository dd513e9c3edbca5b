// Stand-in for Minecraft's GameRenderer (intermediary class_757): a camera on the local player.
package net.minecraft;

public class class_757 {
    public class_4184 method_19418() {
        return new class_4184(class_310.method_1551().field_1724);
    }
}
