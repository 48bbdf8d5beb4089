/*
 * A block with a dye colour and an axis that fills a lit frame. It accepts portal fluid only in
 * server worlds, and only as PortalManager decides. The overload taking a fluid asks
 * PortalManager.canExtend, and the one taking a fluid state calls PortalManager.extend. Both
 * return false in any world that is not a class_3218, without asking PortalManager. getStateWith
 * builds the coloured, oriented state used for a frame's inside.
 */
package torraro.colourful_portals.portal;

import net.minecraft.class_1767;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2402;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_4970;

/**
 * Fills a lit frame. Pouring portal fluid into it adds the next frame to its group.
 */
public class PortalBlock extends class_2248 implements class_2402 {
    /**
     * COLOR and AXIS are the only properties, so each state is one colour along one axis. The
     * tests read COLOR from every inside block of a linked frame.
     */
    public static final class_2754<class_1767> COLOR = class_2754.method_11850("color", class_1767.class);
    public static final class_2754<class_2350.class_2351> AXIS = class_2754.method_11850("axis", class_2350.class_2351.class);

    public PortalBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(COLOR, AXIS);
    }

    public class_2680 getStateWith(class_1767 color, class_2350.class_2351 axis) {
        return this.method_9564().method_11657(COLOR, color).method_11657(AXIS, axis);
    }

    @Override
    public boolean method_10310(class_1922 world, class_2338 pos, class_2680 state, class_3611 fluid) {
        return world instanceof class_3218 serverWorld && PortalManager.canExtend(serverWorld, pos);
    }

    @Override
    public boolean method_10311(class_1936 world, class_2338 pos, class_2680 state, class_3610 fluidState) {
        // The result is whatever extend reports, so the caller learns whether the fluid was taken.
        return world instanceof class_3218 serverWorld && PortalManager.extend(serverWorld, pos);
    }
}
