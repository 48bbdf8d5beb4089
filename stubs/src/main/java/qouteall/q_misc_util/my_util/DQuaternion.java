// Stand-in for the portal library's DQuaternion: a unit rotation.
package qouteall.q_misc_util.my_util;

import net.minecraft.class_243;

public record DQuaternion(double x, double y, double z, double w) {
    public static DQuaternion getRotationBetween(class_243 from, class_243 to) {
        class_243 a = from.method_1029();
        class_243 b = to.method_1029();
        double dot = Math.max(-1, Math.min(1, a.method_1026(b)));
        class_243 axis = a.method_1036(b);
        if (axis.method_1033() < 1.0E-6) {
            if (dot > 0) {
                return new DQuaternion(0, 0, 0, 1);
            }
            axis = a.method_1036(Math.abs(a.field_1352) < 0.9 ? new class_243(1, 0, 0) : new class_243(0, 1, 0));
        }
        class_243 unit = axis.method_1029().method_1021(Math.sin(Math.acos(dot) / 2));
        return new DQuaternion(unit.field_1352, unit.field_1351, unit.field_1350, Math.cos(Math.acos(dot) / 2));
    }
}
