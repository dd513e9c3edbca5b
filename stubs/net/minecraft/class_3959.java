// Stand-in for Minecraft's RaycastContext (intermediary class_3959): the segment to trace.
package net.minecraft;

public record class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1657 entity) {
    public enum class_3960 {
        field_17559
    }

    public enum class_242 {
        field_1348
    }
}
