/*
 * Geometry and checks for 4 x 5 x 1 portal boxes. The wide direction comes from the box's extents,
 * and the inside is the box shrunk by one along that direction and vertically. A box is a frame
 * when every non-inside position holds the given block. A candidate additionally needs each inside
 * position to pass method_45474 or hold the portal block. A valid portal needs each inside
 * position to hold the portal block or portal fluid. findPortalCandidates tries every such box in
 * both directions that puts a given position on the border.
 */
package torraro.colourful_portals.portal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

import torraro.colourful_portals.ColourfulPortalsMod;

/**
 * A portal box covers a whole frame: 4 blocks wide, 5 high and 1 thick, upright along X or along Z. Its inside
 * is the 2 x 3 blocks off its border; its frame is the other 14.
 */
public class PortalHelper {
    /**
     * A box wider in X than in Z gives field_11034, otherwise field_11035. For example,
     * (0,64,0)-(3,68,0) gives field_11034 and (10,70,10)-(10,74,13) gives field_11035. Equal
     * extents fall to field_11035.
     */
    public static class_2350 getAxisW(class_3341 box) {
        return box.method_35418() > box.method_35415() ? class_2350.field_11034 : class_2350.field_11035;
    }

    private static class_3341 inside(class_3341 box) {
        // Shrinking by the wide direction's unit vector trims one column at each end and leaves
        // the thin axis alone, since the vector is zero there. For (0,64,0)-(3,68,0) this gives
        // (1,65,0)-(2,67,0), the 2 x 3 inside.
        class_2382 w = getAxisW(box).method_10163();
        return new class_3341(box.method_35415() + w.method_10263(), box.method_35416() + 1, box.method_35417() + w.method_10260(),
                box.method_35418() - w.method_10263(), box.method_35419() - 1, box.method_35420() - w.method_10260());
    }

    /**
     * The tests take the first position this yields as a point inside the frame.
     */
    public static Iterator<class_2338> insideOf(class_3341 box) {
        return class_2338.method_23627(inside(box)).iterator();
    }

    private static boolean isFrame(class_1922 world, class_3341 box, class_2960 blockId) {
        class_3341 inside = inside(box);
        class_2248 block = class_7923.field_41175.method_10223(blockId);
        return class_2338.method_23627(box)
                .allMatch(pos -> inside.method_14662(pos) || world.method_8320(pos).method_27852(block));
    }

    public static boolean isValidCandidate(class_1922 world, class_3341 box, class_2960 blockId) {
        // In the tests, an empty inside passes, while one holding a frame block fails until that
        // block is broken.
        return isFrame(world, box, blockId) && class_2338.method_23627(inside(box)).map(world::method_8320)
                .allMatch(state -> state.method_45474() || state.method_27852(ColourfulPortalsMod.PORTAL_BLOCK));
    }

    public static boolean isValidPortal(class_1922 world, class_3341 box, class_2960 blockId) {
        // Unlike a candidate, an empty inside fails here. Each inside position must already hold
        // the portal block or a state whose fluid is PORTAL_FLUID.
        return isFrame(world, box, blockId) && class_2338.method_23627(inside(box)).map(world::method_8320)
                .allMatch(state -> state.method_27852(ColourfulPortalsMod.PORTAL_BLOCK)
                        || state.method_26227().method_39360(ColourfulPortalsMod.PORTAL_FLUID));
    }

    public static boolean isPortalPlaceable(@Nullable class_3218 world, class_3341 box, class_2960 blockId) {
        // A null world gives false without the box being checked.
        return world != null && isValidCandidate(world, box, blockId);
    }

    public static List<class_3341> findPortalCandidates(class_1922 world, class_2338 pos, class_2960 blockId) {
        List<class_3341> candidates = new ArrayList<>();
        for (class_2350 axisW : new class_2350[]{class_2350.field_11034, class_2350.field_11035}) {
            // w and h shift the box so that pos lands at each of the 4 x 5 offsets, giving 20
            // boxes per direction. For example, pos (0,64,0) with w=0 and h=0 gives
            // (0,64,0)-(3,68,0).
            for (int w = 0; w < 4; w++) {
                for (int h = 0; h < 5; h++) {
                    class_2338 min = pos.method_10079(axisW, -w).method_10069(0, -h, 0);
                    class_2338 max = min.method_10079(axisW, 3).method_10069(0, 4, 0);
                    class_3341 box = new class_3341(min.method_10263(), min.method_10264(), min.method_10260(),
                            max.method_10263(), max.method_10264(), max.method_10260());
                    // Boxes that put pos in their inside are skipped, so every result has pos on
                    // its border. This drops 6 of the 20 offsets per direction.
                    if (!inside(box).method_14662(pos) && isValidCandidate(world, box, blockId)) {
                        candidates.add(box);
                    }
                }
            }
        }
        return candidates;
    }
}
