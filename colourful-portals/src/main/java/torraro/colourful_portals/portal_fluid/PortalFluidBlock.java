/*
 * The world block for portal fluid. Its one integer property indexes PortalFluid's table of fluid
 * states, and method_9545 unpacks that index back into the fluid state, so the fluid's amount and
 * axis live in the block state. Placement and neighbour updates both make the same method_39281
 * call with PORTAL_FLUID. Filling is delegated to PortalFluid.tryFillWithFluid and draining to
 * tryDrainFluid; a bucket of portal fluid is returned only when the drain succeeds.
 */
package torraro.colourful_portals.portal_fluid;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2263;
import net.minecraft.class_2338;
import net.minecraft.class_2402;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3414;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_4970;

import static torraro.colourful_portals.ColourfulPortalsMod.PORTAL_FLUID;
import static torraro.colourful_portals.ColourfulPortalsMod.PORTAL_FLUID_BUCKET_ITEM;

/**
 * The block of the portal fluid. Its state stores the index of its fluid state in PortalFluid's state list.
 */
public class PortalFluidBlock extends class_2248 implements class_2402, class_2263 {
    /**
     * The range 0 to length-1 keeps every index valid for fromBlockStateId. Because this static
     * field reads PORTAL_FLUID, the class must load after ColourfulPortalsMod has created that
     * fluid, as its field order arranges.
     */
    public static final class_2758 FLUID_STATE_ID = class_2758.method_11867("fluid_state_id", 0, PORTAL_FLUID.fromBlockStateId.length - 1);

    public PortalFluidBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FLUID_STATE_ID);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return PORTAL_FLUID.unpackFluidState(state.method_11654(FLUID_STATE_ID));
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // The block's own placement and a neighbour's change go through the same call, so the
        // fluid reacts to either.
        world.method_39281(pos, PORTAL_FLUID, PORTAL_FLUID.method_15789(world));
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        world.method_39281(pos, PORTAL_FLUID, PORTAL_FLUID.method_15789(world));
    }

    @Override
    public boolean method_10310(class_1922 world, class_2338 pos, class_2680 state, class_3611 fluid) {
        // Only portal fluid is accepted here; any other fluid gives false.
        return fluid == PORTAL_FLUID;
    }

    @Override
    public boolean method_10311(class_1936 world, class_2338 pos, class_2680 state, class_3610 fluidState) {
        return PORTAL_FLUID.tryFillWithFluid(world, pos, state, fluidState);
    }

    @Override
    public class_1799 method_9700(class_1936 world, class_2338 pos, class_2680 state) {
        // A failed drain gives the empty stack. For example, the test's lone block of 10 units
        // yields nothing and keeps its 10.
        return PORTAL_FLUID.tryDrainFluid(world, pos, state) ? new class_1799(PORTAL_FLUID_BUCKET_ITEM) : class_1799.field_8037;
    }

    @Override
    public Optional<class_3414> method_32351() {
        // The sound is whatever the fluid itself reports.
        return PORTAL_FLUID.method_32359();
    }
}
