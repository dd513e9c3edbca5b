// Stand-in for Minecraft's Vec3d (intermediary class_243).
package net.minecraft;

/**
 * This class has no equals or hashCode, so vectors compare by identity, unlike Minecraft's Vec3d,
 * which compares coordinates.
 */
public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public static class_243 method_24955(class_2338 pos) {
        return new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    public class_243 method_1019(class_243 vec) {
        return method_1031(vec.field_1352, vec.field_1351, vec.field_1350);
    }

    public class_243 method_1020(class_243 vec) {
        return method_1031(-vec.field_1352, -vec.field_1351, -vec.field_1350);
    }

    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    public double method_1022(class_243 vec) {
        class_243 d = method_1020(vec);
        return Math.sqrt(d.field_1352 * d.field_1352 + d.field_1351 * d.field_1351 + d.field_1350 * d.field_1350);
    }

    public class_243 method_1029() {
        double length = method_1022(new class_243(0, 0, 0));
        return length < 1.0E-4 ? new class_243(0, 0, 0) : method_1021(1.0 / length);
    }
}
