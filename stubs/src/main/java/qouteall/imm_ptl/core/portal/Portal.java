// Stand-in for the portal library's Portal entity: keeps what it is given; no teleporting, no rendering.
package qouteall.imm_ptl.core.portal;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_5321;

import qouteall.q_misc_util.my_util.DQuaternion;

public class Portal extends class_1297 {
    public static final class_1299<Portal> entityType = new class_1299<>(Portal::new);
    private class_243 origin = class_243.field_1353;
    private class_5321<class_1937> destDim;
    private class_243 destination;
    public class_243 axisW = new class_243(1, 0, 0);
    public class_243 axisH = new class_243(0, 1, 0);
    public double width;
    public double height;
    public DQuaternion rotation;

    public Portal(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public void setOriginPos(class_243 origin) {
        this.origin = origin;
    }

    public void setDestinationDimension(class_5321<class_1937> destDim) {
        this.destDim = destDim;
    }

    public void setDestination(class_243 destination) {
        this.destination = destination;
    }

    public void setOrientationAndSize(class_243 axisW, class_243 axisH, double width, double height) {
        this.axisW = axisW;
        this.axisH = axisH;
        this.width = width;
        this.height = height;
    }

    public void setRotationTransformation(DQuaternion rotation) {
        this.rotation = rotation;
    }

    /**
     * Empty here; in the library it sends the portal's changed state to clients.
     */
    public void reloadAndSyncToClient() {
    }

    public class_243 getOriginPos() {
        return origin;
    }

    public class_5321<class_1937> getDestDim() {
        return destDim;
    }

    public class_243 getDestPos() {
        return destination;
    }

    @Override
    public class_238 method_5829() {
        class_243 w = axisW.method_1021(width / 2);
        class_243 h = axisH.method_1021(height / 2);
        double x = Math.abs(w.field_1352) + Math.abs(h.field_1352);
        double y = Math.abs(w.field_1351) + Math.abs(h.field_1351);
        double z = Math.abs(w.field_1350) + Math.abs(h.field_1350);
        return new class_238(origin.field_1352 - x, origin.field_1351 - y, origin.field_1350 - z,
                origin.field_1352 + x, origin.field_1351 + y, origin.field_1350 + z);
    }

    @Override
    public String toString() {
        return "Portal at " + origin + " facing " + axisW.method_1036(axisH) + " to " + destDim.method_29177() + " " + destination;
    }
}
