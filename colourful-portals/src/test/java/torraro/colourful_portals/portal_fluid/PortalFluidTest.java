/*
 * Exercises PortalFluid and its block directly on one overworld. It covers draining and pouring a
 * bucket across neighbouring fluid blocks, how an axis-less fluid settles into a plane, and the
 * fluid's velocity, height, shape and NullableAxis names.
 */
package torraro.colourful_portals.portal_fluid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static torraro.colourful_portals.ColourfulPortalsMod.PORTAL_FLUID;
import static torraro.colourful_portals.ColourfulPortalsMod.PORTAL_FLUID_BLOCK;
import static torraro.colourful_portals.ColourfulPortalsMod.PORTAL_FLUID_BUCKET_ITEM;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class PortalFluidTest {
    private final class_3218 world = new class_3218(new MinecraftServer(), class_1937.field_25179);
    private final class_2338 pos = new class_2338(0, 64, 0);

    /**
     * A portal fluid state with the given AXIS and AMOUNT. place() puts its block form in the
     * world, always with axis Z.
     */
    private static class_3610 fluid(NullableAxis axis, int amount) {
        return PORTAL_FLUID.method_15785().method_11657(PortalFluid.AXIS, axis).method_11657(PortalFluid.AMOUNT, amount);
    }

    private void place(class_2338 at, int amount) {
        world.method_8501(at, fluid(NullableAxis.Z, amount).method_15759());
    }

    private int amount(class_2338 at) {
        class_3610 state = world.method_8320(at).method_26227();
        // Any position without portal fluid reads as 0, so a drained position reads 0.
        return state.method_39360(PORTAL_FLUID) ? state.method_11654(PortalFluid.AMOUNT) : 0;
    }

    @Test
    void aBucketTakesAndPoursSixteenUnitsNearestFirst() {
        class_2338 east = pos.method_10093(class_2350.field_11034);
        class_2338 farEast = east.method_10093(class_2350.field_11034);
        // Draining at pos takes its 10 units plus 6 from east, nearest first, which leaves east at
        // 3 and farEast at 5. Pouring 16 at east then raises east from 3 to 16 (13 units) and
        // farEast from 5 to 8 (3 units).
        place(pos, 10);
        place(east, 9);
        place(farEast, 5);
        assertSame(PORTAL_FLUID_BUCKET_ITEM, PORTAL_FLUID_BLOCK.method_9700(world, pos, world.method_8320(pos)).method_7909());
        assertTrue(world.method_8320(pos).method_26215());
        assertEquals(3, amount(east));
        assertEquals(5, amount(farEast));
        assertTrue(PORTAL_FLUID_BLOCK.method_10311(world, east, world.method_8320(east), PORTAL_FLUID.method_15785()));
        assertEquals(16, amount(east));
        assertEquals(8, amount(farEast));

        // Ten blocks up, with no portal fluid beside it, a block of 10 cannot give a bucket, and
        // pouring there is refused too, leaving its 10 as they were.
        class_2338 alone = pos.method_10069(0, 10, 0);
        place(alone, 10);
        assertTrue(PORTAL_FLUID_BLOCK.method_9700(world, alone, world.method_8320(alone)).method_7960());
        assertFalse(PORTAL_FLUID_BLOCK.method_10311(world, alone, world.method_8320(alone), PORTAL_FLUID.method_15785()));
        assertEquals(10, amount(alone));
    }

    @Test
    void axisLessFluidTakesThePlaneOfItsTwoNearestWalls() {
        // Walls stand 2 blocks along field_11034 and 6 along field_11043 from pos. The fluid
        // starts with no axis and is expected to end with axis Y.
        world.method_8501(pos.method_10079(class_2350.field_11034, 2), class_2246.field_10340.method_9564());
        world.method_8501(pos.method_10079(class_2350.field_11043, 6), class_2246.field_10340.method_9564());
        world.method_8501(pos, PORTAL_FLUID.method_15785().method_15759());
        for (int tick = 0; tick < 60; tick++) {
            world.method_18765(() -> true);
        }
        assertSame(NullableAxis.Y, world.method_8320(pos).method_26227().method_11654(PortalFluid.AXIS));
    }

    @Test
    void velocityShapeHeightAndAxisNames() {
        // Fluid of amount 0 is placed on three sides of pos. With amount 8 at pos, the velocity's
        // first two components are each √0.5 and the third is 0, a unit-length vector.
        place(pos.method_10093(class_2350.field_11034), 0);
        place(pos.method_10093(class_2350.field_11036), 0);
        place(pos.method_10093(class_2350.field_11043), 0);
        class_243 velocity = PORTAL_FLUID.method_15782(world, pos, fluid(NullableAxis.Z, 8));
        assertEquals(Math.sqrt(0.5), velocity.field_1352, 1e-9);
        assertEquals(Math.sqrt(0.5), velocity.field_1351, 1e-9);
        assertEquals(0, velocity.field_1350, 1e-9);

        // Amount 8 gives height 0.6. An X-axis fluid's box reads 0.2 to 0.8 in the coordinate
        // checked, while an axis-less fluid's box fills 0 to 1.
        assertEquals(0.6f, PORTAL_FLUID.method_15788(fluid(NullableAxis.X, 8), world, pos), 1e-6f);
        class_238 slab = PORTAL_FLUID.method_17775(fluid(NullableAxis.X, 8), world, pos).method_1107();
        assertEquals(0.2, slab.field_1323, 1e-6);
        assertEquals(0.8, slab.field_1320, 1e-6);
        class_238 cube = PORTAL_FLUID.method_17775(fluid(NullableAxis.NULL, 8), world, pos).method_1107();
        assertEquals(0, cube.field_1323);
        assertEquals(1, cube.field_1320);

        // Names are lowercase, NULL's name is "null", and of(null) maps back to NULL.
        assertEquals("x", NullableAxis.X.method_15434());
        assertEquals("null", NullableAxis.NULL.method_15434());
        assertSame(NullableAxis.NULL, NullableAxis.of(null));
    }
}
