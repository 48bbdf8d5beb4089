// Stand-in for the portal library's PortalAPI: portals enter and leave their world here.
package qouteall.imm_ptl.core.api;

import net.minecraft.class_3218;

import qouteall.imm_ptl.core.portal.Portal;

public class PortalAPI {
    public static void spawnServerEntity(Portal portal) {
        portal.method_37908().method_8649(portal);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Portal> T createFlippedPortal(T portal) {
        T flipped = (T) Portal.entityType.method_5883(portal.method_37908());
        flipped.setOriginPos(portal.getOriginPos());
        flipped.setOrientationAndSize(portal.axisW.method_1021(-1), portal.axisH, portal.width, portal.height);
        flipped.setDestinationDimension(portal.getDestDim());
        flipped.setDestination(portal.getDestPos());
        flipped.setRotationTransformation(portal.rotation);
        return flipped;
    }

    /**
     * Ignores the world and kills the entity; the library removes the portal from that world's
     * global portals.
     */
    public static void removeGlobalPortal(class_3218 world, Portal portal) {
        portal.method_5768();
    }
}
